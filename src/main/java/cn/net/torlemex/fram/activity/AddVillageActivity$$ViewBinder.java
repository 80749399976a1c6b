/*
 * Connects AddVillageActivity's annotated fields to the views in its layout by id, and clears them
 * again. bind looks up each view with findRequiredView, casts it to the field's type, and stores
 * it on the target. Two of the views, the address row and the submit button, also get click
 * listeners that forward to target.onViewClicked. unbind nulls every field that bind set, so the
 * activity holds no view references once unbound.
 */
package cn.net.torlemex.fram.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.torlemex.fram.R;

public class AddVillageActivity$$ViewBinder<T extends AddVillageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; only the address and submit views still need it after
    // the cast, for their click listeners.
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent,
    // so every id listed here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.add_village_farm_name, "field 'addVillageFarmName'");
    target.addVillageFarmName = finder.castView(view, R.id.add_village_farm_name, "field 'addVillageFarmName'");
    // The description names both the field and the method because this one view serves both, so an
    // error for a missing view covers both uses.
    view = finder.findRequiredView(source, R.id.add_village_address, "field 'addVillageAddress' and method 'onViewClicked'");
    target.addVillageAddress = finder.castView(view, R.id.add_village_address, "field 'addVillageAddress'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a quick double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_village_linkman, "field 'addVillageLinkman'");
    target.addVillageLinkman = finder.castView(view, R.id.add_village_linkman, "field 'addVillageLinkman'");
    view = finder.findRequiredView(source, R.id.add_village_contact, "field 'addVillageContact'");
    target.addVillageContact = finder.castView(view, R.id.add_village_contact, "field 'addVillageContact'");
    view = finder.findRequiredView(source, R.id.add_village_farm_desc, "field 'addVillageFarmDesc'");
    target.addVillageFarmDesc = finder.castView(view, R.id.add_village_farm_desc, "field 'addVillageFarmDesc'");
    view = finder.findRequiredView(source, R.id.add_village_desc, "field 'addVillageDesc'");
    target.addVillageDesc = finder.castView(view, R.id.add_village_desc, "field 'addVillageDesc'");
    view = finder.findRequiredView(source, R.id.publish_submit, "field 'publishSubmit' and method 'onViewClicked'");
    target.publishSubmit = finder.castView(view, R.id.publish_submit, "field 'publishSubmit'");
    // Same debounced forwarding as the address row; onViewClicked tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the same eight fields that bind set, so none of them keeps a view alive after unbind.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.addVillageFarmName = null;
    target.addVillageAddress = null;
    target.addVillageLinkman = null;
    target.addVillageContact = null;
    target.addVillageFarmDesc = null;
    target.addVillageDesc = null;
    target.publishSubmit = null;
  }
}
