/*
 * newInstance packs a page's asset path, texts and captions state into the arguments. onCreateView
 * reads them back, fills the texts, applies the captions state without animation, loads the photo
 * and registers it for the activity's context menu. setCaptionsVisible records the state before it
 * touches any view.
 */
package com.mivorio.dev691939.app735508;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo screen: the photo, its title and its caption. The captions state lives in
 * the arguments, so a state set before the view exists, or before a recreation, still applies.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_ASSET_PATH = "assetPath";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTIONS_VISIBLE = "captionsVisible";
    /**
     * Not part of the arguments, so it is lost when the framework recreates the page.
     */
    private ImageLoader imageLoader;
    /**
     * Null until onCreateView has run.
     */
    private View captionPanel;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean captionsVisible, ImageLoader imageLoader) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ASSET_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
        fragment.setArguments(args);
        // Set after the arguments, directly on the new fragment.
        fragment.imageLoader = imageLoader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(getArguments().getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(getArguments().getString(ARG_CAPTION));
        this.captionPanel = view.findViewById(R.id.caption_panel);
        // No animation here, so a restored hidden panel starts out gone rather than fading out.
        setCaptionsVisible(getArguments().getBoolean(ARG_CAPTIONS_VISIBLE), false);
        // A page that the framework restored after a recreation was handed no loader.
        if (this.imageLoader == null) {
            this.imageLoader = ImageLoader.getInstance(getActivity());
        }
        ImageView photo = (ImageView) view.findViewById(R.id.photo);
        this.imageLoader.load(getArguments().getString(ARG_ASSET_PATH), photo);
        // A long press on the photo then builds the activity's context menu, which ShareTest
        // relies on.
        getActivity().registerForContextMenu(photo);
        return view;
    }

    public void setCaptionsVisible(boolean show, boolean animate) {
        // Stored first, so the state survives even when there is no view yet.
        getArguments().putBoolean(ARG_CAPTIONS_VISIBLE, show);
        if (this.captionPanel == null) {
            return;
        }
        View panel = this.captionPanel;
        // Stops a running fade; an end action left from an earlier toggle runs only if its
        // animation ends normally, so it cannot undo this call.
        panel.animate().cancel();
        if (animate) {
            // Made visible first, so a fade-in can be seen.
            panel.setVisibility(View.VISIBLE);
            // After a fade-out the panel is set to GONE, so a hidden panel takes no room.
            panel.animate().alpha(show ? 1f : 0f).withEndAction(() -> panel.setVisibility(show ? View.VISIBLE : View.GONE));
        } else {
            panel.setAlpha(show ? 1f : 0f);
            panel.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
