/*
 * Stand-in for Google Maps' GoogleMap (play-services-maps). The real map is drawn by Google Play
 * services' renderer, which can't run here. This one keeps the markers, polylines, camera and listeners
 * the app sets and draws them plainly on a view: each marker is a small image placed by a Mercator
 * projection around the camera, polylines are drawn as lines, and tapping a marker shows its info window
 * (from the InfoWindowAdapter), whose tap goes to the OnInfoWindowClickListener, as on the real map.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/** One map: its markers, polylines, camera and listeners. */
public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    /** Makes the views of a marker's info window. */
    public interface InfoWindowAdapter {

        /** the whole window, or null for the default frame around {@link #getInfoContents} */
        View getInfoWindow(Marker marker);

        /** the inside of the default frame, or null for no window */
        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {

        void onInfoWindowClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Runnable redraw = new Runnable() {
        @Override
        public void run() {
            if (surface != null) {
                surface.render();
            }
        }
    };
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private LatLng cameraTarget = new LatLng(0, 0);
    private float cameraZoom = 2;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private Surface surface;

    GoogleMap() {
    }

    View attach(Context context) {
        surface = new Surface(context);
        surface.render();
        return surface;
    }

    void detach() {
        surface = null;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** Removes every marker, polyline and the open info window. */
    public void clear() {
        markers.clear();
        polylines.clear();
        redraw.run();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        redraw.run();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, redraw);
        polylines.add(polyline);
        redraw.run();
        return polyline;
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        cameraZoom = update.zoom;
        redraw.run();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    /** The info window of a marker as the real map builds it: the adapter's window, or its contents in a frame. */
    private View infoWindow(Context context, Marker marker) {
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (window != null) {
            return window;
        }
        View contents = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoContents(marker);
        if (contents == null) {
            // the real map shows the marker's title here; the app's markers have none
            return null;
        }
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.WHITE);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        frame.setPadding(pad, pad, pad, pad);
        frame.addView(contents);
        return frame;
    }

    /** The view the map is drawn on: marker images and the open info window as children, polylines drawn. */
    private final class Surface extends FrameLayout {

        private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Marker openMarker;
        private View openWindow;

        Surface(Context context) {
            super(context);
            setWillNotDraw(false);
            setBackgroundColor(0xFFE5E3DF);
            linePaint.setStrokeCap(Paint.Cap.ROUND);
        }

        /** Rebuilds the marker views from the map's markers. */
        void render() {
            removeAllViews();
            if (openMarker != null && !markers.contains(openMarker)) {
                openMarker = null;
                openWindow = null;
            }
            for (final Marker marker : markers) {
                ImageView image = new ImageView(getContext());
                if (marker.getIconResource() != 0) {
                    image.setImageResource(marker.getIconResource());
                } else {
                    GradientDrawable dot = new GradientDrawable();
                    dot.setShape(GradientDrawable.OVAL);
                    dot.setColor(Color.RED);
                    int size = (int) (16 * getResources().getDisplayMetrics().density);
                    dot.setSize(size, size);
                    image.setImageDrawable(dot);
                }
                image.setTag(marker);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showInfoWindow(marker);
                    }
                });
                addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            if (openWindow != null) {
                addView(openWindow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            requestLayout();
            invalidate();
        }

        void showInfoWindow(final Marker marker) {
            openMarker = marker;
            openWindow = infoWindow(getContext(), marker);
            if (openWindow != null) {
                openWindow.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onInfoWindowClickListener != null) {
                            onInfoWindowClickListener.onInfoWindowClick(marker);
                        }
                    }
                });
            }
            render();
        }

        /** world pixels of the map at the camera's zoom (Web Mercator, 256 dp tiles) */
        private double worldSize() {
            return 256 * getResources().getDisplayMetrics().density * Math.pow(2, cameraZoom);
        }

        private double x(LatLng p) {
            return (p.longitude + 180) / 360 * worldSize() - (cameraTarget.longitude + 180) / 360 * worldSize()
                    + getWidth() / 2.0;
        }

        private double y(LatLng p) {
            return (mercator(p.latitude) - mercator(cameraTarget.latitude)) * worldSize() + getHeight() / 2.0;
        }

        private double mercator(double latitude) {
            double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
            return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                Marker marker = child == openWindow ? openMarker : (Marker) child.getTag();
                int cx = (int) x(marker.getPosition());
                int cy = (int) y(marker.getPosition());
                if (child == openWindow) {
                    child.layout(cx - w / 2, cy - h - 32, cx - w / 2 + w, cy - 32);
                } else {
                    int l = (int) (cx - marker.getAnchorU() * w);
                    int t = (int) (cy - marker.getAnchorV() * h);
                    child.layout(l, t, l + w, t + h);
                }
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            for (Polyline polyline : polylines) {
                linePaint.setColor(polyline.getColor());
                linePaint.setStrokeWidth(polyline.getWidth());
                List<LatLng> points = polyline.getPoints();
                for (int i = 0; i + 1 < points.size(); i++) {
                    canvas.drawLine((float) x(points.get(i)), (float) y(points.get(i)),
                            (float) x(points.get(i + 1)), (float) y(points.get(i + 1)), linePaint);
                }
            }
        }
    }
}
