/*
 * Connects StoreSelectActivity's three fields and two handlers to its layout and detaches them on
 * unbind. The text label and refresh layout are only assigned, the list forwards row clicks to
 * onItemClickListener, and the search bar forwards debounced clicks to search(). Only the list and
 * search bar are kept in fields, since their listeners are the ones unbind must clear. A second
 * unbind throws because the first clears target.
 */
package com.velritia.panda.module.store.cash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class StoreSelectActivity_ViewBinding
  implements Unbinder
{
  private StoreSelectActivity target;
  private View listView;
  private View searchView;
  
  @UiThread
  public StoreSelectActivity_ViewBinding(StoreSelectActivity activity)
  {
    // Resolves views from the decor view, so it must run after setContentView, as onCreate does.
    this(activity, activity.getWindow().getDecorView());
  }
  
  @UiThread
  public StoreSelectActivity_ViewBinding(final StoreSelectActivity activity, View source)
  {
    target = activity;
    // findRequiredViewAsType finds and casts in one step; a missing id or wrong type fails with
    // the quoted field name.
    activity.mETText = Utils.findRequiredViewAsType(source, R.id.sb_text, "field 'mETText'", TextView.class);
    activity.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ss_swaplayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.ss_listview, "field 'mListView' and method 'onItemClickListener'");
    activity.mListView = Utils.castView(view, R.id.ss_listview, "field 'mListView'", ListView.class);
    listView = view;
    ((AdapterView)view).setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
      {
        activity.onItemClickListener(position);
      }
    });
    // R.id.sb has no field, only a click handler, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.sb, "method 'search'");
    searchView = view;
    // Debouncing drops a tap right after the first, so a fast double tap does not start
    // StoreSearchActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        activity.search();
      }
    });
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    StoreSelectActivity activity = target;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes a repeat call fail the check above.
    target = null;
    activity.mETText = null;
    activity.mRefreshLayout = null;
    activity.mListView = null;
    ((AdapterView)listView).setOnItemClickListener(null);
    listView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
