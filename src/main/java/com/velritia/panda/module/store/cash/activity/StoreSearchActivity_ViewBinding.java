/*
 * Wires StoreSearchActivity's views and handlers to its layout and removes that wiring on unbind.
 * The constructor finds the text field, list and cancel button under source and assigns the first
 * two to the activity's fields. It forwards text changes, row clicks and debounced cancel clicks
 * to onTextChangedText, onItemClickList and onClickCancel. The views and the watcher stay in
 * fields so unbind can detach the same listeners it attached, and a second unbind throws because
 * target is already null.
 */
package com.velritia.panda.module.store.cash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class StoreSearchActivity_ViewBinding
  implements Unbinder
{
  private StoreSearchActivity target;
  private View textView;
  /**
   * Kept so unbind can remove this exact watcher instance from the field.
   */
  private TextWatcher textWatcher;
  private View listView;
  private View cancelView;
  
  @UiThread
  public StoreSearchActivity_ViewBinding(StoreSearchActivity activity)
  {
    // Uses the window's decor view as the root, so the views must already be in the content, which
    // holds because onCreate calls setContentView first.
    this(activity, activity.getWindow().getDecorView());
  }
  
  @UiThread
  public StoreSearchActivity_ViewBinding(final StoreSearchActivity activity, View source)
  {
    target = activity;
    // findRequiredView fails when the id is absent from the layout; the string names the field and
    // method for that error message.
    View view = Utils.findRequiredView(source, R.id.sbe_text, "field 'mETText' and method 'onTextChangedText'");
    activity.mETText = Utils.castView(view, R.id.sbe_text, "field 'mETText'", EditText.class);
    textView = view;
    // Only onTextChanged forwards, and it passes the whole current text rather than just the
    // changed span.
    textWatcher = new TextWatcher()
    {
      @Override
      public void afterTextChanged(Editable editable) {}
      
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
      
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count)
      {
        activity.onTextChangedText(text);
      }
    };
    ((TextView)view).addTextChangedListener(textWatcher);
    view = Utils.findRequiredView(source, R.id.ss_list, "field 'mListView' and method 'onItemClickList'");
    activity.mListView = Utils.castView(view, R.id.ss_list, "field 'mListView'", ListView.class);
    listView = view;
    ((AdapterView)view).setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
      {
        activity.onItemClickList(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbe_cancel, "method 'onClickCancel'");
    cancelView = view;
    // The debouncing listener drops taps that arrive right after one is handled, so a fast double
    // tap does not run onClickCancel twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        activity.onClickCancel();
      }
    });
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    StoreSearchActivity activity = target;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any later unbind hit the check above.
    target = null;
    activity.mETText = null;
    activity.mListView = null;
    ((TextView)textView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    textView = null;
    ((AdapterView)listView).setOnItemClickListener(null);
    listView = null;
    // The cancel button has no field in the activity, so only its listener needs clearing.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
