/*
 * Holds a banner's top, left and width as integers, filled either by the constructor or from a
 * JSON object with the keys "top", "left" and "width". Value equality and a matching hashCode make
 * two styles with the same three numbers interchangeable.
 */
package mxhd.ad.MaxAppLovin;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerStyle {
    public int mTop;
    public int mLeft;
    public int mWidth;

    public BannerStyle(int mTop,int mLeft,int mWidth){
        this.mTop = mTop;
        this.mLeft = mLeft;
        this.mWidth = mWidth;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BannerStyle that = (BannerStyle) o;
        return mTop == that.mTop && mLeft == that.mLeft && mWidth == that.mWidth;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mTop, mLeft, mWidth);
    }

    public void initFromJSONObject(JSONObject jsonObject){
        try {
            // Fields are read in order, and a JSONException leaves the fields already read
            // updated: with {"top":5,"left":"x"}, mTop becomes 5 while mLeft and mWidth keep their
            // old values.
            mTop = jsonObject.getInt("top");
            mLeft = jsonObject.getInt("left");
            mWidth = jsonObject.getInt("width");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
