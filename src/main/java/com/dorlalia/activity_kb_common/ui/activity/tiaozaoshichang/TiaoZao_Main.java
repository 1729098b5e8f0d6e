/*
 * Hosts the market screen: sale and buy tabs share one child TiaoZaoBuyFragment, and a tab click
 * only changes the type entry in filters and reloads page 1. The map is passed to the child
 * itself, not copied, so both read the same entries; setFilters here replaces only the local field
 * until reload or a tab click passes the new map on.
 */
package com.dorlalia.activity_kb_common.ui.activity.tiaozaoshichang;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.frame.Main;

import java.util.HashMap;

public class TiaoZao_Main extends Fragment implements View.OnClickListener {

    private LinearLayout saleLayout, buyLayout;
    private TextView saleLine, buyLine;
    private TextView saleText, buyText;
    private String currentType = "1";
    private TiaoZaoBuyFragment buyFragment;
    /**
     * Writes only type and tzscFwType itself; the child also reads query, which callers supply
     * through setFilters or getFilters.
     */
    private HashMap<String, String> filters = new HashMap<>();

    private void switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.tzsc_fragment_container, fragment);
        // commitAllowingStateLoss schedules the replacement rather than running it at once, and
        // does not throw if state has already been saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Pushes the current map to the child, restarts at page 1 and tells the Main host; buyFragment
     * exists only after onCreateView.
     */
    public void reload() {
        buyFragment.setFilters(filters);
        buyFragment.loadPage(1);
        ((Main) getActivity()).onListReloaded();
    }

    public void setFilters(HashMap<String, String> hashMap) {
        filters = hashMap;
    }

    /**
     * Returns the live map, so a caller can change entries and then call reload.
     */
    public HashMap<String, String> getFilters() {
        return filters;
    }

    @Override
    public void onClick(View view) {
        // The buy tab sets type 1; the sale layout is the only other view with this listener and
        // sets type 0, and the colours move the highlight to the chosen tab.
        if (view.getId() == R.id.buy) {
            buyLine.setBackgroundColor(Color.parseColor("#428ee5"));
            buyText.setTextColor(Color.parseColor("#428ee5"));
            saleLine.setBackgroundColor(Color.parseColor("#ffffff"));
            saleText.setTextColor(Color.parseColor("#333333"));
            filters.put("type", "1");
            buyFragment.setFilters(filters);
            buyFragment.loadPage(1);
        } else {
            buyLine.setBackgroundColor(Color.parseColor("#ffffff"));
            buyText.setTextColor(Color.parseColor("#333333"));
            saleLine.setBackgroundColor(Color.parseColor("#428ee5"));
            saleText.setTextColor(Color.parseColor("#428ee5"));
            filters.put("type", "0");
            buyFragment.setFilters(filters);
            buyFragment.loadPage(1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tiao_zao_main, container, false);
        ViewGroup fragmentContainer = (ViewGroup) view.findViewById(R.id.tzsc_fragment_container);
        saleLayout = (LinearLayout) view.findViewById(R.id.sale);
        buyLayout = (LinearLayout) view.findViewById(R.id.buy);
        saleLine = (TextView) view.findViewById(R.id.sale_hl);
        buyLine = (TextView) view.findViewById(R.id.buy_hl);
        saleText = (TextView) view.findViewById(R.id.sale_text);
        buyText = (TextView) view.findViewById(R.id.buy_text);
        saleLayout.setOnClickListener(this);
        buyLayout.setOnClickListener(this);

        // The commit is scheduled, so setFilters below still runs before the child's onCreateView
        // reads filters.
        buyFragment = new TiaoZaoBuyFragment();
        switchFragment(buyFragment);
        // Starts on type 0 with tzscFwType 0, which sends no scope flag in the request.
        filters.put("type", "0");
        filters.put("tzscFwType", "0");
        buyFragment.setFilters(filters);
        return view;
    }

}
