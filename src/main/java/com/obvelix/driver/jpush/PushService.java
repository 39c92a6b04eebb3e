/*
 * Empty subclass of JPush's JCommonService; all behaviour comes from the parent.
 */
package com.obvelix.driver.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
