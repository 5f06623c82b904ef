/*
 * Callback through which PermissionsManager.requestPremission reports the outcome: onSuccess, or
 * onFailed with a message.
 */
package mxhd;

public interface IPermissionsListener {
    void onSuccess();
    void onFailed(String msg);
}
