package com.example.mutevideo;

import alyaanah.video_converter.mutevideo.R;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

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
}
