/*
 * Stand-in for the material scroll bar library (com.turingtechnologies.materialscrollbar), which
 * no registry reached here serves. INameableAdapter: an adapter that gives each row's letter for
 * the indicator.
 */
package com.turingtechnologies.materialscrollbar;

public interface INameableAdapter {
  Character getCharacterForElement(int position);
}
