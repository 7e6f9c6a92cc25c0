/*
 * Exercises a paid store's customer statistics against fixed server data for store 1001. It covers
 * the tabbed summary and its drill-down into one category's customers, the search screen, and the
 * fragment that holds the per-category pages. Each test calls paidStore() first so the service is
 * active, then opens a screen and polls with waitUntil until the asynchronous loads have filled
 * the views. RecyclerView and ViewPager children exist only after a layout pass, so layout() runs
 * before rows are read or clicked. data() and page() reach into the adapters and the child
 * fragment manager to read what the lists hold.
 */
package com.velritia.panda.customer;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.dao.entity.store.CustomerItem;
import com.velritia.panda.module.store.customer.activity.CustomerActivity2;
import com.velritia.panda.module.store.customer.activity.CustomerDetailActivity;
import com.velritia.panda.module.store.customer.activity.CustomerGuideActivity;
import com.velritia.panda.module.store.customer.activity.CustomerListActivity;
import com.velritia.panda.module.store.customer.activity.CustomerSearchActivity;
import com.velritia.panda.module.store.customer.entity.CustomerStatistics;
import com.velritia.panda.module.store.customer.fragment.CustomerCountFragment;
import com.velritia.panda.module.store.customer.fragment.CustomerFragment;
import com.velritia.panda.module.store.customer.fragment.CustomerTimeFragment;
import com.selvania.ezwidget.ezrecyclerview.EZRecyclerView;

import org.junit.Test;

import java.util.List;

import standin.CustomerApis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Customer statistics (traffic, spend, repeat visits), a category's customers, search, and the per-category lists. */
public class CustomerStatisticsTest extends CustomerTestBase {

    /**
     * Returns the data behind the header/footer adapter, without the header views, so index 0 is
     * the first data item. Callers cast each item to CustomerStatistics or CustomerItem.
     */
    @SuppressWarnings("unchecked")
    static List<Object> data(EZRecyclerView list) {
        return list.getHeaderFooterAdapter().getData();
    }

    /**
     * Traffic, spend and repeat are tabs on one screen that switch the summary. A row of the shown
     * category then opens its customers, and a customer opens the detail.
     */
    @Test
    public void statisticsByTrafficSpendAndRepeatOpenACategorysCustomers() {
        paidStore();
        CustomerActivity2 screen = start(CustomerActivity2.class, null);
        EZRecyclerView stats = (EZRecyclerView) screen.findViewById(R.id.customer_statistics_rv);
        // paid orders of store 1001: 小明 today and yesterday, 小红 today, 小芳 two days ago
        waitUntil(() -> text(screen, R.id.customer_traffic_total).equals("2"));
        assertEquals("1", text(screen, R.id.customer_traffic_count));
        // The first header item counts distinct customers: 小明, 小红 and 小芳 make 3 within three days.
        // 小明's two days of orders count once.
        assertEquals("近3日到店 3人", ((CustomerStatistics) data(stats).get(0)).getCount());

        click(screen, R.id.customer_tab_price);
        assertEquals("42.38", text(screen, R.id.customer_price_amount));
        // The spend tab's first bucket holds all three customers, each within 0 to 100.
        assertEquals("消费0~100元 3人", ((CustomerStatistics) data(stats).get(0)).getCount());

        click(screen, R.id.customer_tab_repeat);
        assertEquals("1", text(screen, R.id.customer_repeat_count));
        // Repeat ratio is repeat customers over all customers: 1 of 3 (小明, who came on two days)
        // gives 33.33%, to two decimals.
        assertEquals("33.33%", text(screen, R.id.customer_repeat_ratio));

        // Rows of the statistics RecyclerView get view holders only during layout. Without this
        // pass, the lookup below would find none.
        layout(screen);
        RecyclerView.ViewHolder firstRow = stats.findViewHolderForAdapterPosition(1); // 0 is the header
        firstRow.itemView.findViewById(R.id.customer_statistics).performClick();
        // The row belongs to the repeat tab now shown, so the list opens with the visit-count
        // title and holds just 小明.
        CustomerListActivity list = startNext(screen, CustomerListActivity.class);
        assertEquals("顾客到店次数统计", list.getTitleView().getText().toString());
        EZRecyclerView customers = (EZRecyclerView) list.findViewById(R.id.cl_rv);
        // The list loads asynchronously. Waiting for non-empty data avoids reading null or an
        // empty list that has not loaded yet.
        waitUntil(() -> data(customers) != null && !data(customers).isEmpty());
        assertEquals(1, data(customers).size());
        assertEquals("小明", ((CustomerItem) data(customers).get(0)).getNickname());

        layout(list);
        // This list has no header, so position 0 is 小明's row, and tapping it starts the detail
        // with his fans_id 9001.
        customers.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = waitForNext(list);
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("9001", detail.getStringExtra("fans_id"));
    }

    /**
     * Search matches by nickname and by phone: 小红 resolves to fans_id 9002, and 13912345678 to
     * 9001.
     */
    @Test
    public void searchFindsCustomersByNameOrPhone() {
        paidStore();
        CustomerActivity2 screen = start(CustomerActivity2.class, null);
        screen.getTitleBar().getRightIcon().performClick();
        CustomerSearchActivity search = startNext(screen, CustomerSearchActivity.class);
        ListView list = (ListView) search.findViewById(R.id.cs_list);

        type(search, R.id.cs_text, "小红");
        // A search starts only when the Enter key-up is sent to the text field after typing.
        search.findViewById(R.id.cs_text).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> rows(list).getCount() == 1);
        assertEquals("9002", ((CustomerItem) rows(list).getItem(0)).getFans_id());

        type(search, R.id.cs_text, "13912345678");
        search.findViewById(R.id.cs_text).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The list already holds one row from the first search, so the wait also checks the id to
        // see the second answer.
        waitUntil(() -> rows(list).getCount() == 1 && "9001".equals(((CustomerItem) rows(list).getItem(0)).getFans_id()));
    }

    /**
     * CustomerFragment is hosted in a bare BaseActivity. Its pager holds a time page and a count
     * page, and once the service has ended it shows a pay view that leads to the guide.
     */
    @Test
    public void perCategoryListsWorkInTheirHostAndItsTrialOverPageLeadsToTheGuide() {
        paidStore();
        BaseActivity host = start(BaseActivity.class, null);
        CustomerFragment customers = new CustomerFragment();
        // commitNow attaches the fragment synchronously, so getView() is non-null on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, customers).commitNow();
        ViewPager pager = (ViewPager) customers.getView().findViewById(R.id.cf_pager);
        // The pager creates its pages only during layout, so each poll lays the host out again
        // until a child appears.
        waitUntil(() -> {
            layout(host);
            return pager.getChildCount() > 0;
        });

        Fragment time = page(customers, CustomerTimeFragment.class);
        ListView timeList = (ListView) time.getView().findViewById(R.id.ct_list);
        // The time page opens on its three-day bucket: 3 customers, shown as 3 list rows.
        waitUntil(() -> text(timeList, R.id.cs_count).equals("3 人"));
        assertEquals("近3日到店", text(timeList, R.id.cs_title));
        assertEquals(3, rows(timeList).getCount());
        // trb5 switches to the 30-day-absent bucket, which is empty because every order is within
        // three days.
        time.getView().findViewById(R.id.trb5).performClick();
        waitUntil(() -> text(timeList, R.id.cs_title).equals("30日未到店"));
        assertEquals("0 人", text(timeList, R.id.cs_count));

        customers.getView().findViewById(R.id.cf_tab_count).performClick();
        // The count tab moves the pager to index 1. A fresh layout then makes the count page's
        // views exist.
        assertEquals(1, pager.getCurrentItem());
        layout(host);
        Fragment count = page(customers, CustomerCountFragment.class);
        ListView countList = (ListView) count.getView().findViewById(R.id.cc_list);
        // The count page's first bucket, two to three visits, holds only 小明.
        waitUntil(() -> text(countList, R.id.cs_title).equals("到店2~3次"));
        assertEquals("1 人", text(countList, R.id.cs_count));
        countList.getAdapter().getView(1, null, countList).performClick(); // the first row under the header
        Intent detail = waitForNext(host);
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("9001", detail.getStringExtra("fans_id"));

        // With the service end moved to a day ago, a new CustomerFragment shows the pay button and
        // hides its pager.
        CustomerApis.moveEnd(server, STORE, now() - DAY);
        BaseActivity again = start(BaseActivity.class, null);
        CustomerFragment over = new CustomerFragment();
        again.getSupportFragmentManager().beginTransaction().add(android.R.id.content, over).commitNow();
        // The pay view appears asynchronously, so this waits for its button before tapping it.
        waitUntil(() -> over.getView().findViewById(R.id.cto_pay) != null);
        over.getView().findViewById(R.id.cto_pay).performClick();
        Intent guide = waitForNext(again);
        assertEquals(CustomerGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(View.GONE, over.getView().findViewById(R.id.cf_pager).getVisibility());
    }

    /**
     * Returns the first child fragment of the given type. Call it after layout() so the pager has
     * already created its pages.
     */
    static Fragment page(CustomerFragment host, Class<? extends Fragment> type) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        // Reaching here fails the test with a message naming the missing page, because the
        // asserted value is null. The return only satisfies the compiler.
        assertNotNull("no page " + type.getSimpleName(), null);
        return null;
    }
}
