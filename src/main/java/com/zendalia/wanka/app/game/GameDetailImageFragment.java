package com.zendalia.wanka.app.game;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.base.images.ImageLoader;

/**
 * Shows one image loaded from a url. A tap on the image notifies the gallery activity's static
 * handler.
 */
public class GameDetailImageFragment extends Fragment {

    /**
     * This is static, so every instance uses the loader from the latest newInstance call,
     * including instances the system recreates; after a process restore it is rebuilt in
     * onCreateView.
     */
    private static ImageLoader imageLoader;
    private String url;
    private ImageView imageView;

    /**
     * Public for the system's recreation; build through newInstance so the url goes into the
     * arguments and survives recreation.
     */
    public GameDetailImageFragment() {
    }

    public static GameDetailImageFragment newInstance(ImageLoader imageLoader,
            String url) {
        GameDetailImageFragment.imageLoader = imageLoader;
        Bundle args = new Bundle();
        args.putString("url", url);
        GameDetailImageFragment detailImageFragment = new GameDetailImageFragment();
        detailImageFragment.setArguments(args);
        return detailImageFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the url is null, and null is passed to the loader.
        url = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image, container, false);
        imageView = (ImageView) view.findViewById(R.id.imageView_image);
        imageView.setOnClickListener(new ImageFragmentClickListener(this));
        if (imageLoader == null) {
            imageLoader = new ImageLoader(getActivity(), R.drawable.default_video_preview_icon);
        }
        imageLoader.get(url, imageView);
        return view;
    }
}
