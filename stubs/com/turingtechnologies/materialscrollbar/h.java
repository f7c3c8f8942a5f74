/*
 * Stand-in for the material scroll bar library (com.turingtechnologies.materialscrollbar), which
 * no registry reached here serves. h: an adapter that gives each row's letter for the indicator.
 */
package com.turingtechnologies.materialscrollbar;

public interface h {
  Character a(int position);
}
