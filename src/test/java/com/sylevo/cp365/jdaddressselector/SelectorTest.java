package com.sylevo.cp365.jdaddressselector;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Three-level pick (e.g. occupation): each level is asked for with the id picked above it; the last pick reports all three. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SelectorTest {
    private final List<String> asked = new ArrayList<>();
    private ArrayList<ISelectAble> result;

    private static ISelectAble item(final String id, final String name) {
        return new ISelectAble() {
            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCityCode() {
                return "";
            }
        };
    }

    @Test
    public void picksOnePerLevelAndReportsThemAll() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Selector selector = new Selector(activity, 3, null);
        selector.setSelectedListener(new SelectedListener() {
            @Override
            public void onAddressSelected(ArrayList<ISelectAble> items) {
                result = items;
            }
        });
        selector.setDataProvider(new DataProvider() {
            @Override
            public void provideData(int level, String id, DataReceiver receiver) {
                asked.add(level + ":" + id);
                List<ISelectAble> list = new ArrayList<>();
                list.add(item(id + "1", "L" + level + "a"));
                list.add(item(id + "2", "L" + level + "b"));
                receiver.send(list);
            }
        });
        ListView list = (ListView) selector.getView().findViewById(com.sylevo.cp365.R.id.address_selector_list);

        list.performItemClick(null, 1, 1);
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);

        assertEquals("[0:0, 1:02, 2:021]", asked.toString());
        assertEquals(3, result.size());
        assertEquals("L0b L1a L2b", result.get(0).getName() + " " + result.get(1).getName() + " " + result.get(2).getName());
        assertEquals("0212", result.get(2).getId());
    }
}
