/*
 * Callbacks a view implements to show data, loading state and error messages.
 */
package com.jalretec.Module.Recommend.fragment;

public interface MvpView {

    void showData(Object bean);

    void showLoading();

    void hideLoading();

    void showErrorMessage();

    void showFailureMessage(String message);

}
