/*
 * Feeds a RecyclerView from a list of FeedObject and alternates two row layouts by position: even
 * positions inflate admix_template_videocall and odd positions inflate single_item. Every bind, of
 * either row type, loads the thumbnail with Glide, stores the item's video URL on the holder and
 * sends a native ad request whose result goes into the row's mixingridTemplate view. A tap on any
 * row reports its adapter position and stored URL to the OnVideoListner the holder was built with.
 */
package com.zalrito.allvideodownloader.videocall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalrito.allvideodownloader.R;
import com.zalrito.allvideodownloader.videocall.extra.FeedObject;
import com.zalrito.allvideodownloader.videoplayer.utils.PreferenceManager;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import java.util.List;

public class GirlDashBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied. getItemCount reads its size, so it must not be null.
     */
    private List<FeedObject> feedList;
    private OnVideoListner mOnVideoListner;
    private final Context mContext;
    /**
     * View type codes. getItemViewType returns them, and both onCreateViewHolder and
     * onBindViewHolder compare against them.
     */
    private int adTYPE = 1;
    private int contentTYPE = 0;

    public GirlDashBoardAdapter(final Context mContext, final List<FeedObject> response, final OnVideoListner listener) {
        this.mContext = mContext;
        this.feedList = response;
        this.mOnVideoListner = listener;
    }

    /**
     * Swaps the list and the listener, then calls notifyDataSetChanged so every row is bound
     * again. Holders that already exist keep the listener they were built with. The new listener
     * reaches only holders created after this call.
     */
    public void setData(List<FeedObject> feedList, final OnVideoListner listener){
        this.feedList = feedList;
        this.mOnVideoListner = listener;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates admix_template_videocall into an AdViewHolder. Any other type, which
        // here means 0, inflates single_item into a VideosAdapterVH.
        if (viewType== adTYPE) {
            View view1 = LayoutInflater.from(mContext).inflate(R.layout.admix_template_videocall, parent, false);
            return new AdViewHolder(view1, mOnVideoListner);
        }else {
            View view2 = LayoutInflater.from(mContext).inflate(R.layout.single_item, parent, false);
            return new VideosAdapterVH(view2, mOnVideoListner);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder.getItemViewType()== adTYPE){

            // A holder's view type matches the class onCreateViewHolder built for it, so each
            // branch's cast matches the holder it gets.
            AdViewHolder adViewHolder = (AdViewHolder) holder;

            //load native ads
            AdLoader adLoader = new AdLoader.Builder(mContext,  android.preference.PreferenceManager.getDefaultSharedPreferences(mContext).getString("nativeAdUnitGgl", PreferenceManager.nativeAdUnitGgl) )
                    .forUnifiedNativeAd(ad -> {

                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

                        TemplateView template = adViewHolder.Adtemplate;
                        template.setStyles(styles);
                        template.setNativeAd(ad);
                    })
                    .build();
            // Every bind sends a new request. The unit id is read from the default
            // SharedPreferences key "nativeAdUnitGgl", falling back to
            // PreferenceManager.nativeAdUnitGgl when the key is unset.
            adLoader.loadAd(new AdRequest.Builder().build());

            // The URL is kept on the holder so onClick can report it without going back to the
            // list.
            adViewHolder.videourl = feedList.get(position).getVideo_url();
            // The launcher icon shows while the image loads and when it fails. centerCrop fills
            // the image view.
            RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
            Glide.with(mContext).load(feedList.get(position).getThumbnail_url()).apply(requestOptions).into(adViewHolder.image);

        }else {
            // The content branch repeats the ad branch: the same ad request, URL storage and
            // thumbnail load, but on the other holder type.
            VideosAdapterVH videosAdapterVH = (VideosAdapterVH) holder;
            AdLoader adLoader = new AdLoader.Builder(mContext, android.preference.PreferenceManager.getDefaultSharedPreferences(mContext).getString("nativeAdUnitGgl", PreferenceManager.nativeAdUnitGgl) )
                    .forUnifiedNativeAd(unifiedNativeAd -> {

                            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

                            // Casts holder again instead of using videosAdapterVH. Both refer to
                            // the same object.
                            TemplateView template = ((VideosAdapterVH) holder).Adtemplate;
                            template.setStyles(styles);
                            template.setNativeAd(unifiedNativeAd);
                        })
                        .build();
            adLoader.loadAd(new AdRequest.Builder().build());

            videosAdapterVH.videourl = feedList.get(position).getVideo_url();
            RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
            Glide.with(mContext).load(feedList.get(position).getThumbnail_url()).apply(requestOptions).into(videosAdapterVH.image);

            }

    }

    @Override
    public int getItemCount() {
        // Positions map one to one onto list items. An ad appears inside a row, not as an extra
        // position.
        return feedList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gives adTYPE, 1 gives contentTYPE and 2 gives adTYPE. In a five-item list,
        // positions 0, 2 and 4 use the ad layout.
        if (position % 2 == 0) {
            return adTYPE;
        }

        return contentTYPE;
    }
    class AdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TemplateView Adtemplate;
        OnVideoListner OnVideoListner;
        ImageView image;
        String videourl;

        /**
         * The whole row is the click target. The listener is fixed at construction.
         */
        public AdViewHolder(final View itemView, final OnVideoListner listners) {
            super(itemView);
            Adtemplate = itemView.findViewById(R.id.mixingridTemplate);
            image = itemView.findViewById(R.id.imageview);
            this.OnVideoListner = listners;
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // getAdapterPosition can be -1 (NO_POSITION) while the item is being removed, and that
            // value is passed on unchanged.
            OnVideoListner.OnVideoClick(getAdapterPosition(), videourl);
        }
    }
    class VideosAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TemplateView Adtemplate;
        OnVideoListner OnVideoListner;
        ImageView image;
        String videourl;
        public VideosAdapterVH(final View itemView, final OnVideoListner listener) {
            super(itemView);
            image = itemView.findViewById(R.id.imageview);
            this.OnVideoListner = listener;
            itemView.setOnClickListener(this);
            // Looks up mixingridTemplate in single_item as well. onBindViewHolder calls setStyles
            // on it, so that layout needs the id.
            Adtemplate = itemView.findViewById(R.id.mixingridTemplate);
        }

        @Override
        public void onClick(View v) {
            OnVideoListner.OnVideoClick(getAdapterPosition(), videourl);
        }

    }

    public interface OnFeedListner {
        void OnFeedClick(int position, String url);
    }

    /**
     * Implemented by the screen that owns the adapter. It gets the row position and the URL stored
     * at the row's last bind.
     */
    public interface OnVideoListner {
        void OnVideoClick(int position, String url);
    }

}
