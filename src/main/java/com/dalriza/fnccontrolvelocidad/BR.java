/*
 * Integer ids for bindable properties; each value is the index of its name in
 * DataBinderMapperImpl's lookup table.
 */
package com.dalriza.fnccontrolvelocidad;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
