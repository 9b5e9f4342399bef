/*
 * ShadowSupportMapFragment: stand-in for the Play services map renderer, which is not on this machine (under
 * Robolectric SupportMapFragment.getMapAsync never answers). A Robolectric shadow of
 * com.google.android.gms.maps.SupportMapFragment, registered in src/test/resources/robolectric.properties; only
 * getMapAsync is replaced, the fragment is otherwise the real one. getMapAsync hands the callback (on the main looper,
 * as the real one does) a real com.google.android.gms.maps.GoogleMap built over a java.lang.reflect.Proxy of
 * IGoogleMapDelegate: markers, polylines, camera moves, UiSettings and the map style are accepted and kept, not drawn.
 * It also gives CameraUpdateFactory and BitmapDescriptorFactory the delegates that MapsInitializer would take from
 * Play services. Tests read what the map holds through getDelegate() (Shadow.extract(fragment)).
 */
package com.zenvenor.texi.driver.host;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.internal.maps.zzz;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzal;
import com.google.android.gms.maps.internal.zzc;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SupportMapFragment.class)
public class ShadowSupportMapFragment {
    private MapDelegate delegate;
    private GoogleMap map;

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, new CameraUpdates()));
        com.google.android.gms.maps.model.BitmapDescriptorFactory.zza(proxy(zze.class, new Descriptors()));
        if (map == null) {
            delegate = new MapDelegate();
            map = new GoogleMap(proxy(IGoogleMapDelegate.class, delegate));
        }
        GoogleMap ready = map;
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(ready));
    }

    /** What the map holds (null until getMapAsync was called). */
    public MapDelegate getDelegate() {
        return delegate;
    }

    static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** An object of the map (the map itself, a marker, a polyline, the UI settings): keeps what is set, answers gets. */
    public static class Thing implements InvocationHandler {
        protected final Map<String, Object> values = new HashMap<>();
        protected Object self;

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            self = proxy;
            String name = method.getName();
            int n = args == null ? 0 : args.length;
            if (name.equals("equals") && n == 1) return proxy == args[0];
            if (name.equals("hashCode") && n == 0) return System.identityHashCode(proxy);
            if (name.equals("toString") && n == 0) return getClass().getSimpleName() + values;
            if (name.equals("asBinder")) return null;
            Object own = call(name, args == null ? new Object[0] : args);
            if (own != NONE) return own;
            if (name.startsWith("set") && n > 0) {
                values.put(name.substring(3), n == 1 ? args[0] : args.clone());
                return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
            }
            if ((name.startsWith("get") || name.startsWith("is")) && n == 0) {
                Object v = values.get(name.substring(name.startsWith("is") ? 2 : 3));
                return v != null ? v : empty(method.getReturnType());
            }
            // Any call this stub does not keep or answer itself gives false, zero or null, not
            // what a rendered map would report.
            return empty(method.getReturnType());
        }

        /** The calls this kind of object answers itself; NONE for the plain set/get ones. */
        protected Object call(String name, Object[] args) {
            return NONE;
        }

        public Object get(String property) {
            return values.get(property);
        }

        static final Object NONE = new Object();

        static Object empty(Class<?> type) {
            if (type == boolean.class) return Boolean.FALSE;
            if (type == int.class) return 0;
            if (type == float.class) return 0f;
            if (type == double.class) return 0d;
            if (type == long.class) return 0L;
            return null;
        }
    }

    /** The map: its markers, polylines, camera, UI settings, style and loaded callback. */
    public static class MapDelegate extends Thing {
        public final List<Marker> markers = new ArrayList<>();
        public final List<Polyline> polylines = new ArrayList<>();
        public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
        private IUiSettingsDelegate uiSettings;
        private int ids;

        @Override
        @SuppressWarnings("unchecked")
        protected Object call(String name, Object[] args) {
            switch (name) {
                case "addMarker":
                    Marker marker = new Marker(this, "m" + ids++, (MarkerOptions) args[0]);
                    markers.add(marker);
                    return proxy(zzt.class, marker);
                case "addPolyline":
                    Polyline polyline = new Polyline(this, "pl" + ids++, (PolylineOptions) args[0]);
                    polylines.add(polyline);
                    return proxy(zzz.class, polyline);
                case "clear":
                    markers.clear();
                    polylines.clear();
                    return null;
                case "moveCamera":
                case "animateCamera":
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback":
                    // The camera takes the update's position at once, for animateCamera too, so
                    // getCameraPosition returns the final position immediately; on a device an
                    // animation moves the camera over time and the callback fires when it ends.
                    camera = ((UnaryOperator<CameraPosition>) ObjectWrapper.unwrap((IObjectWrapper) args[0])).apply(camera);
                    Object callback = args[args.length - 1];
                    if (args.length > 1 && callback != null) post(() -> {
                        try {
                            ((zzc) callback).onFinish();
                        } catch (android.os.RemoteException e) {
                            throw new RuntimeException(e);
                        }
                    });
                    return null;
                case "getCameraPosition":
                    return camera;
                case "getUiSettings":
                    if (uiSettings == null) uiSettings = proxy(IUiSettingsDelegate.class, new Thing());
                    return uiSettings;
                case "setOnMapLoadedCallback":
                    values.put("OnMapLoadedCallback", args[0]);
                    // The loaded callback is posted as soon as it is set, with no rendering to
                    // wait for, unlike a device, where it fires once the map has finished drawing.
                    if (args[0] != null) post(() -> {
                        try {
                            ((zzal) args[0]).onMapLoaded();
                        } catch (android.os.RemoteException e) {
                            throw new RuntimeException(e);
                        }
                    });
                    return null;
                default:
                    return NONE;
            }
        }

        /** The markers still on the map. */
        public List<Marker> getMarkers() {
            return markers;
        }
    }

    /** A marker or a polyline: its id, its place in the map's list, and the tag the app sets. */
    public static class Shape extends Thing {
        private final List<? extends Shape> list;
        public final String id;

        Shape(List<? extends Shape> list, String id) {
            this.list = list;
            this.id = id;
        }

        @Override
        protected Object call(String name, Object[] args) {
            switch (name) {
                case "remove":
                    list.remove(this);
                    return null;
                case "getId":
                    return id;
                case "zze":
                    values.put("Tag", args[0]);
                    return null;
                case "zzk":
                    return values.get("Tag");
                default:
                    return NONE;
            }
        }
    }

    /** A marker: starts from its MarkerOptions, then keeps what the app sets (Position, Rotation, Icon, Visible...). */
    public static class Marker extends Shape {
        Marker(MapDelegate map, String id, MarkerOptions options) {
            super(map.markers, id);
            values.put("Position", options.getPosition());
            values.put("Rotation", options.getRotation());
            values.put("Flat", options.isFlat());
            values.put("Visible", options.isVisible());
            values.put("Alpha", options.getAlpha());
            values.put("ZIndex", options.getZIndex());
            values.put("Title", options.getTitle());
            values.put("Snippet", options.getSnippet());
            values.put("Icon", options.getIcon());
        }

        @Override
        protected Object call(String name, Object[] args) {
            switch (name) {
                case "zzj":
                    return args.length == 0 ? System.identityHashCode(self) : (Object) (args[0] == self);
                case "zzg":
                    values.put("Icon", args[0]);
                    return null;
                default:
                    return super.call(name, args);
            }
        }

        public LatLng getPosition() {
            return (LatLng) values.get("Position");
        }
    }

    /** A polyline: starts from its PolylineOptions, then keeps what the app sets (Points, Color, Pattern...). */
    public static class Polyline extends Shape {
        Polyline(MapDelegate map, String id, PolylineOptions options) {
            super(map.polylines, id);
            values.put("Points", new ArrayList<>(options.getPoints()));
            values.put("Width", options.getWidth());
            values.put("Color", options.getColor());
            values.put("Visible", options.isVisible());
            values.put("Geodesic", options.isGeodesic());
            values.put("Pattern", options.getPattern());
            values.put("StartCap", options.getStartCap());
            values.put("EndCap", options.getEndCap());
            values.put("JointType", options.getJointType());
            values.put("ZIndex", options.getZIndex());
        }

        @Override
        protected Object call(String name, Object[] args) {
            switch (name) {
                case "zzj":
                    return System.identityHashCode(self);
                case "zzb":
                    return args[0] == self;
                default:
                    return super.call(name, args);
            }
        }

        @SuppressWarnings("unchecked")
        public List<LatLng> getPoints() {
            return (List<LatLng>) values.get("Points");
        }
    }

    /** CameraUpdateFactory's delegate: each update is the change it makes to the camera position. */
    static class CameraUpdates implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            UnaryOperator<CameraPosition> update;
            switch (method.getName()) {
                case "newLatLng":
                    update = c -> new CameraPosition((LatLng) args[0], c.zoom, c.tilt, c.bearing);
                    break;
                case "newLatLngZoom":
                    update = c -> new CameraPosition((LatLng) args[0], (Float) args[1], c.tilt, c.bearing);
                    break;
                case "newLatLngBounds":
                case "newLatLngBoundsWithSize":
                    // Bounds updates only centre the camera on the bounds and keep the current
                    // zoom, ignoring any padding or size, whereas the real CameraUpdateFactory
                    // picks the zoom that fits the bounds on the screen.
                    update = c -> new CameraPosition(((LatLngBounds) args[0]).getCenter(), c.zoom, c.tilt, c.bearing);
                    break;
                case "newCameraPosition":
                    update = c -> (CameraPosition) args[0];
                    break;
                default:
                    // zoomIn, zoomOut, zoomTo, zoomBy and scrollBy throw here, though the real
                    // CameraUpdateFactory offers them.
                    throw new UnsupportedOperationException("CameraUpdateFactory." + method.getName());
            }
            return ObjectWrapper.wrap(update);
        }
    }

    /** BitmapDescriptorFactory's delegate: a descriptor holds what it was made from (a resource id, a bitmap...). */
    static class Descriptors implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            // A descriptor is only the wrapped argument (or the text defaultMarker when there is
            // none), so no bitmap is made or checked, unlike the real BitmapDescriptorFactory.
            return ObjectWrapper.wrap(args == null || args.length == 0 ? "defaultMarker" : args[0]);
        }
    }
}
