/*
 * Empty marker interface; implementing it requires no methods.
 */
package com.dalsavan.common.framework;

public interface IBaseView {
}
