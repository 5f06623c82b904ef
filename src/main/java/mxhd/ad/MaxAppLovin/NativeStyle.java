/*
 * Holds the position, width and type of a native ad, plus the button's show delay, animation flag
 * and scale, filled by the constructor or from JSON. Equality and hashing use only top, left,
 * width and type, so two styles that differ only in the button settings count as equal.
 */
package mxhd.ad.MaxAppLovin;

import java.util.Objects;

import org.json.JSONObject;

public class NativeStyle {
    public int mTop;
    public int mLeft;
    public int mWidth;
    public String mType;
    public long delayShowTime;
    public boolean canBtnAni;
    public double btnScale;

    public NativeStyle(int top, int left, int width, String type) {
        this.mTop = top;
        this.mLeft = left;
        this.mWidth = width;
        this.mType = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        NativeStyle that = (NativeStyle) o;

        return mTop == that.mTop &&
                mLeft == that.mLeft &&
                mWidth == that.mWidth &&
                mType.equals(that.mType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mTop, mLeft, mWidth, mType);
    }

    /**
     * Every field is overwritten, including those set by the constructor, and missing keys fall
     * back to defaults: zero for top, left, width and delay, "small" for type, false for animation
     * and 1.0 for scale.
     */
    public void initFromJSONObject(JSONObject jsonObject) {
        this.mTop = jsonObject.optInt("top", 0);
        this.mLeft = jsonObject.optInt("left", 0);
        this.mWidth = jsonObject.optInt("width", 0);
        this.mType = jsonObject.optString("type", "small");

        //Btn展示延时
        this.delayShowTime = jsonObject.optLong("delayShowTime", 0);
        //是否开启Btn动画
        this.canBtnAni = jsonObject.optBoolean("canBtnAni", false);
        //Btn进行缩放的比例
        this.btnScale = jsonObject.optDouble("btnScale", 1.00f);
    }
}
