/*
 * Shows the services offer to users without a subscription: an image carousel, an image that
 * follows the current page, and the premium-plan banner. onCreateView attaches a ViewPager with
 * the inner adapter plus a scroll listener that swaps the page image, and onDestroyView
 * unregisters that listener. refreshBanner runs on resume and on onReady while the fragment is
 * added. It hides the banner for subscribed customers or reveals it with a purchase button.
 */
package com.norrorex.main.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norrorex.main.R;
import com.norrorex.main.activities.base.BaseActivity;
import com.norrorex.main.data.Customer;
import com.norrorex.main.data.Repository;
import com.norrorex.main.fragments.base.BaseFragment;

public class ServicesNotSubscribedFragment extends BaseFragment {

    /**
     * Kept as a field so onDestroyView can unregister the same instance it added.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(getClass().getName(), "onCreate()");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        Log.i(getClass().getName(), "onDestroy()");
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        Log.i(getClass().getName(), "onAttach()");
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(getClass().getName(), "onCreateView()");
        if (container == null) {
            return null;
        }
        final View view = inflater.inflate(R.layout.fragment_services_not_subscribed, container, false);
        ViewPager viewPager = view.findViewById(R.id.view_pager);
        PagerAdapter pagerAdapter = new CustomPagerAdapter(getContext());
        viewPager.setAdapter(pagerAdapter);
        // An offscreen limit of 1 keeps the neighbouring page alive, so with only two pages both
        // stay inflated.
        viewPager.setOffscreenPageLimit(1);
        // Fires on scrolls in the pager's view tree. The image follows getCurrentItem, so page 0
        // shows pager12, page 1 shows pager22, and any other index leaves it unchanged.
        scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                switch (viewPager.getCurrentItem()) {
                    case 0:
                        ((ImageView) view.findViewById(R.id.pager)).setImageResource(R.drawable.pager12);
                        break;
                    case 1:
                        ((ImageView) view.findViewById(R.id.pager)).setImageResource(R.drawable.pager22);
                        break;
                }
            }
        };
        // Must be removed in onDestroyView, otherwise callbacks could keep reaching the old view
        // and pager captured here.
        viewPager.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.isAdded()) {
            refreshBanner();
        }
    }

    @Override
    public void onReady() {
        super.onReady();
        if (isAdded()) {
            refreshBanner();
        }
    }

    private void refreshBanner() {
        Customer customer = Repository.getInstance().getCustomer();
        // The banner is found by id once the stub has inflated. On the first run only the ViewStub
        // is present and is given layout_banner_plan.
        View planLayout = getView().findViewById(R.id.banner_plan);
        if (planLayout == null) {
            planLayout = getView().findViewById(R.id.stub);
            ((ViewStub) planLayout).setLayoutResource(R.layout.layout_banner_plan);
        }
        if (customer != null && customer.subscription != null) {
            // GONE keeps an uninflated stub uninflated, while VISIBLE inflates it so that
            // banner_plan resolves for the button lookup below.
            planLayout.setVisibility(View.GONE);
        } else {
            planLayout.setVisibility(View.VISIBLE);
            // Relies on the inflated banner carrying the banner_plan id, and the cast requires the
            // host activity to be a BaseActivity.
            getView().findViewById(R.id.banner_plan).findViewById(R.id.banner_plan_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) getActivity()).launchPurchase();
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i(getClass().getName(), "onActivityCreated()");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        Log.i(getClass().getName(), "onDestroyView()");
        // The pager is fetched again from the view because the onCreateView local is out of scope.
        // Nulling the field afterwards makes a repeat call skip removal.
        if (scrollListener != null && getView() != null) {
            getView().findViewById(R.id.view_pager).getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            scrollListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        Log.i(getClass().getName(), "onDetach()");
        super.onDetach();
    }

    /**
     * Supplies one inflated image page per entry in mResources, added to the container on demand
     * and removed when the pager discards it.
     */
    private class CustomPagerAdapter extends PagerAdapter {

        Context mContext;
        LayoutInflater mLayoutInflater;

        // Integer array with images list
        int[] mResources = {
                R.drawable.subscribe_services_slide_01,
                R.drawable.subscribe_services_slide_02
        };

        // Constructor of the class
        private CustomPagerAdapter(Context context) {
            mContext = context;
            // The inflater is taken from the context once and reused for every page.
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // This method return the number of images
        @Override
        public int getCount() {
            return mResources.length;
        }

        // This method will check for object is view is same or not
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return view == object;
        }

        // This method will create the page for given position
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflate the layout of the item
            View itemView = mLayoutInflater.inflate(R.layout.pager_services_not_subscribed_item, container, false);

            // Get handles to views defined in layout file
            ImageView imageView = (ImageView) itemView.findViewById(R.id.service_not_subscribed_image_view);
            // position indexes mResources directly; the pager requests only 0 to getCount()-1.
            imageView.setImageResource(mResources[position]);
            // The adapter must add the page to the container itself, because returning the view
            // alone would leave the page empty.
            container.addView(itemView);
            return itemView;
        }

        // This method will remove the page of given position
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view returned by instantiateItem, and the cast requires the item
            // layout's root to be a LinearLayout.
            container.removeView((LinearLayout) object);
        }
    }

}
