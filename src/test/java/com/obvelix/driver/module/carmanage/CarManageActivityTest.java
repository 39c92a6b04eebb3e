/*
 * Checks the car list for the first seeded account. open waits until a load has finished with at
 * least one row. The tests then read the single car's plate, state text and in-use tag. Tapping
 * that car starts AddCarActivity with "C1", while right_tv starts it with no id. A long press
 * confirmed in confirmPopup sets the default car and records its id in carId.
 */
package com.obvelix.driver.module.carmanage;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obvelix.driver.R;
import com.obvelix.driver.module.ProfileTestCase;
import com.obvelix.driver.module.addcar.AddCarActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.obvelix.driver.module.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarManageActivityTest extends ProfileTestCase {

    private CarManageActivity open() {
        CarManageActivity screen = Robolectric.buildActivity(CarManageActivity.class).setup().get();
        // Both the stopped refresh and a nonzero row count are required, so rows are read only
        // after a finished load that produced some.
        waitFor("the cars", () -> !screen.srfLayout.isRefreshing() && screen.adapter.getItemCount() > 0);
        return screen;
    }

    @Test
    public void listsTheDriversCarsWithStateAndDefaultMark() throws Exception {
        driver("13800000001");
        CarManageActivity screen = open();
        // cars is waited on separately because open only guarantees at least one row, not exactly
        // one.
        waitFor("one car", () -> screen.cars.size() == 1);
        View car = row(screen.list_rv, 0);
        assertEquals("晋A12345", ((TextView) car.findViewById(R.id.car_plate_tv)).getText().toString());
        assertEquals("已通过", ((TextView) car.findViewById(R.id.status_tv)).getText().toString());
        assertEquals(View.VISIBLE, car.findViewById(R.id.car_in_use_tag).getVisibility());
    }

    @Test
    public void tappingACarOpensItForEditingAndAddOpensAnEmptyForm() throws Exception {
        driver("13800000001");
        CarManageActivity screen = open();
        waitFor("one car", () -> screen.cars.size() == 1);
        row(screen.list_rv, 0).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddCarActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("C1", edit.getStringExtra("EXTRADATA"));
        screen.right_tv.performClick();
        assertEquals(AddCarActivity.class.getName(), started(screen));
    }

    @Test
    public void longPressSetsTheDefaultCar() throws Exception {
        driver("13800000001");
        CarManageActivity screen = open();
        waitFor("one car", () -> screen.cars.size() == 1);
        // A long press, unlike a plain tap, shows the set-default confirmation instead of starting
        // the edit screen.
        row(screen.list_rv, 0).performLongClick();
        assertTrue(screen.confirmPopup.isShowing());
        screen.confirmPopup.findViewById(R.id.tv_confirm).performClick();
        waitFor("set", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // After confirmation, carId holds the id of the car just made the default.
        assertEquals("C1", screen.carId);
    }
}
