/*
 * Scales all the views, then stretches the view keyed simpleexoplayerview1 to fill the whole given
 * width and height from the origin.
 */
package com.belbemex.app.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_p{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// This runs after scaleAll, so these absolute bounds replace the scaled ones.
views.get("simpleexoplayerview1").vw.setLeft(0);
views.get("simpleexoplayerview1").vw.setWidth((int)(width * 1.0));
views.get("simpleexoplayerview1").vw.setHeight((int)(height * 1.0));
views.get("simpleexoplayerview1").vw.setTop(0);

}
}
