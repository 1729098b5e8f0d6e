/*
 * Declares no methods, so implementing it adds no behavior.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView.adapter;

public interface AdapterListener {
}
