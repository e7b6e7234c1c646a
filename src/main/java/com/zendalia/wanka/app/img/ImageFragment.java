/*
 * Shows one full image in a gesture-enabled view. newInstance puts the URL in the arguments and
 * the handler and loader in fields; onCreate reads the URL back and, when the fragment was
 * re-created without them, takes the handler from the ImgDetailActivity host and builds its own
 * loader. onCreateView starts a Volley request for the URL through a BitmapLruCache, sending the
 * result to ImageFragmentImageListener and taps to ImageTapListener.
 */
package com.zendalia.wanka.app.img;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.content.image.gesture.ImageViewHelper;

public class ImageFragment extends Fragment {

    public final int mode = 0;
    private String imageUrl;
    ImageView imageView;
    ImageViewHelper imageViewHelper;

    private ImageLoader imageLoader;
    Handler handler;
    private RequestQueue queue;

    /**
     * For the system's re-creation: onCreate then takes the handler from the activity and builds
     * a loader of its own.
     */
    public ImageFragment() {
    }

    private ImageFragment(Handler handler, ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        this.handler = handler;
    }

    /**
     * Only the URL goes through the arguments, so it alone survives re-creation; the handler and
     * loader are lost with the instance.
     */
    public static ImageFragment newInstance(Handler handler, ImageLoader imageLoader, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        ImageFragment fragment = new ImageFragment(handler, imageLoader);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
        // A null handler marks re-creation by the system; the cast requires the host to be an
        // ImgDetailActivity.
        if (handler == null) {
            handler = ((ImgDetailActivity) getActivity()).handler;
            imageLoader = new ImageLoader(getActivity(), R.drawable.default_video_preview_icon);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Every call builds a new request queue and cache, so nothing is shared between fragments
        // or between view recreations; the queue is stopped with the view.
        queue = Volley.newRequestQueue(getActivity());
        com.android.volley.toolbox.ImageLoader.ImageCache imageCache = new BitmapLruCache(this);
        com.android.volley.toolbox.ImageLoader volleyImageLoader = new com.android.volley.toolbox.ImageLoader(queue, imageCache);
        View view = inflater.inflate(R.layout.image, container, false);
        imageView = (ImageView) view.findViewById(R.id.imageView_image);
        imageViewHelper = new ImageViewHelper(imageView);
        imageViewHelper.setOnTapListener(new ImageTapListener(this));
        volleyImageLoader.get(imageUrl, new ImageFragmentImageListener(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        // The queue made in onCreateView is stopped here, so each created view stops the queue it
        // started.
        queue.stop();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Stops the loader's queue when the fragment leaves its activity, whichever of newInstance
        // or onCreate supplied the loader.
        imageLoader.stopProcessingQueue();
        imageLoader = null;
        super.onDetach();

    }
}
