package com.example.mutevideo;

import alyaanah.video_converter.mutevideo.R;

import android.view.View;
import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  static {

    new SparseIntArray(1).put(R.layout.item_purchase_layout, 1);
  }


  /**
   * Only the base-adapters mapper is returned as a dependency, so the list is sized for exactly
   * one entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The only layout this mapper names is item_purchase_layout, which ProductAdapter inflates itself; no
   * binding class is generated for it in this build, so no view gets a binding here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Answers the generated tag of item_purchase_layout with its layout id; any other tag is unknown (0).
   */
  @Override
  public int getLayoutId(String tag) {
    return "layout/item_purchase_layout_0".equals(tag) ? R.layout.item_purchase_layout : 0;
  }

  /**
   * The only binding id is BR._all (0).
   */
  @Override
  public String convertBrIdToString(int id) {
    return id == 0 ? "_all" : null;
  }
}
