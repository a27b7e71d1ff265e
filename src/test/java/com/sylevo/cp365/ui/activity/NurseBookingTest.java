/*
 * Robolectric tests that walk the injection and infusion booking path one screen at a time. Each
 * test builds an activity from the Intent the previous screen recorded and waits with
 * BookTestSupport.await for loads that finish asynchronously. RecyclerViews are then measured and
 * laid out by hand, so that child views exist to read and click. A @Before step logs in before
 * every test. The package tests give SelectNursePackageActivityNew a Gson-parsed list and check
 * its grid rows, the result it returns, and that the grid is filled only once the activity's
 * lifecycle has run past create.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HomePageListData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Home item "打针输液" (code 002) lists the nurse services (J26); a service's next step opens the
 * booking form named in "className" (J27); the form refuses to go on without a visit time (J24).
 */
@RunWith(RobolectricTestRunner.class)
public class NurseBookingTest {
    /**
     * The item is parsed with Gson, so only these four fields are set and every other field keeps
     * its default; it travels to the list screen as the "item" extra.
     */
    private final HomePageListData.PageItem item = new Gson().fromJson(
            "{\"code\":\"002\",\"role_code\":\"002\",\"service_code\":\"002\",\"name\":\"打针输液\"}", HomePageListData.PageItem.class);

    @Before
    public void logIn() throws Exception {
        // Runs before each test, so every screen opened below starts with a logged-in user.
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
    }

    @Test
    public void homeItemListsServicesAndBookingStopsWithoutATime() throws Exception {
        final InjectionInfusionActivity list = Robolectric.buildActivity(InjectionInfusionActivity.class,
                new Intent().putExtra("item", item)).setup().get();
        final RecyclerView rv = list.findViewById(R.id.rcv_service_list);
        // The service list loads asynchronously. Waiting for an adapter with exactly two items
        // means the name check below reads loaded rows rather than an empty list.
        BookTestSupport.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // A RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(0) would return null without these two calls.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        assertEquals("静脉输液", ((TextView) rv.getChildAt(0).findViewById(R.id.service_project_tv_name)).getText().toString());

        BookTestSupport.click(rv.getChildAt(0));
        // getNextStartedActivity consumes the recorded intent. The next screen is built from that
        // same intent, so it receives the className extra checked here.
        Intent toNextStep = shadowOf(list).getNextStartedActivity();
        assertEquals(InfusionActivity.class.getName(), toNextStep.getStringExtra("className"));

        // ServiceProductionHasNextStepActivity is given the intent carrying className; the
        // component checked after its click shows that the form it opens is the class named in
        // that extra.
        ServiceProductionHasNextStepActivity nextStep = Robolectric.buildActivity(ServiceProductionHasNextStepActivity.class, toNextStep).setup().get();
        BookTestSupport.click(nextStep.findViewById(R.id.next_btn));
        Intent toForm = shadowOf(nextStep).getNextStartedActivity();
        assertEquals(InfusionActivity.class.getName(), toForm.getComponent().getClassName());

        final InfusionActivity form = Robolectric.buildActivity(InfusionActivity.class, toForm).setup().get();
        final TextView address = form.findViewById(R.id.my_address_detail);
        // The address is filled by a later load. Waiting for its street text makes sure the form
        // has finished loading before its certificate row and next button are checked.
        BookTestSupport.await(() -> address.getText().toString().contains("建国路"));
        // The service asks for no medical certificate, so the form does not either.
        assertEquals(View.GONE, form.findViewById(R.id.my_medical_certificate_ll).getVisibility());
        // No visit time has been chosen, so the click must stop at the time toast instead of
        // moving on.
        BookTestSupport.click(form.findViewById(R.id.next_btn));
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
    }

    /** J24: packages the backend sends without an item type sit three to a row under their title. */
    @Test
    public void packagesWithoutAnItemTypeSitThreeToARow() throws Exception {
        // There are four entries. The first carries pkgType and itemType 1 and acts as the title.
        // The other three carry only value, unit and times, so they are the packages with no item
        // type.
        java.util.ArrayList<com.sylevo.cp365.caibodata.NurseSerPriceData.NurseSerPriceBean> packages = new java.util.ArrayList<>();
        for (String json : new String[]{"{\"pkgType\":\"单次服务\",\"itemType\":1}", "{\"value\":\"120\",\"unit\":\"元\",\"times\":\"1\"}",
                "{\"value\":\"500\",\"unit\":\"元\",\"times\":\"5\"}", "{\"value\":\"900\",\"unit\":\"元\",\"times\":\"10\"}"}) {
            packages.add(new Gson().fromJson(json, com.sylevo.cp365.caibodata.NurseSerPriceData.NurseSerPriceBean.class));
        }
        // getNursePackageactivity builds the launching Intent that carries the package list.
        SelectNursePackageActivityNew screen = Robolectric.buildActivity(SelectNursePackageActivityNew.class,
                SelectNursePackageActivityNew.getNursePackageactivity(RuntimeEnvironment.getApplication(), packages)).setup().get();
        final RecyclerView rv = screen.findViewById(R.id.nurse_package_list);
        BookTestSupport.await(() -> rv.getAdapter() != null);
        // Exact measure specs are used here, unlike the zero specs in the first test, so the grid
        // has a real 1080 width to divide into columns.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2000);
        // Child 0 is the title, and children 1 and 3 are the first and third priced packages.
        // Equal tops put all three packages on one row.
        assertEquals(rv.getChildAt(1).getTop(), rv.getChildAt(3).getTop());

        // A package with no show text hands back its price and times alone.
        BookTestSupport.click(rv.getChildAt(1).findViewById(R.id.item_nurse_package_three_ctv));
        // Worked example: value "120", then unit "元", then "/", then times "1", then "次" gives
        // "120元/1次", which the screen returns as the packageValue result extra.
        assertEquals("120元/1次", shadowOf(screen).getResultIntent().getStringExtra("packageValue"));
    }

    /** The loading thread leaves the package grid to the UI thread, which fills it when it runs. */
    @Test
    public void packageGridIsFilledOnTheUiThread() throws Exception {
        java.util.ArrayList<com.sylevo.cp365.caibodata.NurseSerPriceData.NurseSerPriceBean> packages = new java.util.ArrayList<>();
        packages.add(new Gson().fromJson("{\"value\":\"120\",\"unit\":\"元\",\"times\":\"1\"}", com.sylevo.cp365.caibodata.NurseSerPriceData.NurseSerPriceBean.class));
        // Only create() is called, so the activity exists but has not been started, resumed or
        // made visible.
        org.robolectric.android.controller.ActivityController<SelectNursePackageActivityNew> screen = Robolectric.buildActivity(SelectNursePackageActivityNew.class,
                SelectNursePackageActivityNew.getNursePackageactivity(RuntimeEnvironment.getApplication(), packages)).create();
        final RecyclerView rv = screen.get().findViewById(R.id.nurse_package_list);
        // The sleep gives the loading thread time to finish. A still-null adapter afterwards shows
        // that the thread did not set the adapter itself.
        Thread.sleep(500);
        assertEquals(null, rv.getAdapter());
        // Moving through start, resume and visible lets the activity's main-thread work run. The
        // adapter then appears, holding the single package.
        screen.start().resume().visible();
        BookTestSupport.await(() -> rv.getAdapter() != null);
        assertEquals(1, rv.getAdapter().getItemCount());
    }
}
