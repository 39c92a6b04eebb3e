package com.obvelix.driver.http;

import com.obvelix.driver.AppTestCase;
import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseView;
import com.obvelix.driver.bean.remote.GetVerifyCodeModel;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.auth.codelogin.CodeLoginPresenter;
import app.auth.codelogin.CodeLoginView;
import d.k.a.b.account.LogoutPresenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** How a reply becomes a success, an error message or onErrorCode, through real presenters. */
public class ResponseRulesTest extends AppTestCase {
    /**
     * JUnit runs each test method on a new instance, so this record starts empty for every test.
     */
    private final List<Object[]> calls = new ArrayList<>();

    /** A view that records each callback as {name, first argument}. */
    @SuppressWarnings("unchecked")
    private <V> V view(Class<V> type) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            // Only the first argument is kept, and a callback without arguments records null.
            calls.add(new Object[]{method.getName(), args == null ? null : args[0]});
            return null;
        });
    }

    private Object waitForCall(String name) {
        waitFor(name, () -> calls.stream().anyMatch(c -> c[0].equals(name)));
        // Returns the earliest matching call, so a callback that fires twice yields its first
        // argument.
        return calls.stream().filter(c -> c[0].equals(name)).findFirst().get()[1];
    }

    @Test
    public void successReachesThePresentersCallback() {
        new CodeLoginPresenter(view(CodeLoginView.class)).requestCode("13800000001");
        GetVerifyCodeModel model = (GetVerifyCodeModel) waitForCall("showVerifyCode");
        assertFalse(model.getCaptcha_token().isEmpty());
    }

    @Test
    public void serverErrorBecomesItsMessage() {
        new CodeLoginPresenter(view(CodeLoginView.class)).checkCode("no-such-captcha", "123456");
        String shown = (String) waitForCall("showCheckCodeError");
        assertFalse(shown.isEmpty());
        // One failing reply reaches both callbacks: the message shown equals the result of the
        // BaseBean given to onErrorCode.
        assertEquals(shown, ((BaseBean) waitForCall("onErrorCode")).result);
    }

    @Test
    public void unknownTokenIsTheExpiredTokenError() {
        MMKV.defaultMMKV().encode("LOGINTOKEN", "not-a-token");
        new LogoutPresenter(view(BaseView.class)).logout();
        assertEquals("Token 已过期", ((BaseBean) waitForCall("onErrorCode")).result);
    }

    @Test
    public void noServerIsAConnectionError() throws Exception {
        withBackendDown(() -> {
            new CodeLoginPresenter(view(CodeLoginView.class)).requestCode("13800000001");
            assertEquals("连接错误", ((BaseBean) waitForCall("onErrorCode")).result);
            assertTrue(calls.stream().anyMatch(c -> c[0].equals("showRequestCodeError") && "连接错误".equals(c[1])));
        });
    }
}
