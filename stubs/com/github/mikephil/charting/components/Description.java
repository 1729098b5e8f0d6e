// Stands in for MPAndroidChart's Description (com.github.mikephil.charting; not on Maven Central). The app only
// switches it off; the stand-in charts draw no description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
