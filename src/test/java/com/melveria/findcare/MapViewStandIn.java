package com.melveria.findcare;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * A plain stand-in for the map of the Maps SDK on the test host (registered in robolectric.properties). Google Play
 * services, which makes the map on a device, is not here, so a MapView never calls back. A plain MapView (Care Now's)
 * hands its callback a map on the main thread once it is laid out, as the SDK does once the map is made; the map draws
 * nothing and answers each call with nothing. MapView's subclasses keep the SDK's way.
 */
@Implements(MapView.class)
public class MapViewStandIn extends ShadowViewGroup {
    @RealObject
    private MapView view;

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        if (view.getClass() != MapView.class) {
            reflector(MapViewReflector.class, view).getMapAsync(callback);
            return;
        }
        CameraUpdateFactory.zza(nothing(ICameraUpdateFactoryDelegate.class, null));
        view.post(() -> callback.onMapReady(new GoogleMap(nothing(IGoogleMapDelegate.class, null))));
    }

    /**
     * A delegate that does nothing: each call answers zero, false or null, and a delegate of nothing where one is asked
     * for; a marker's answers the position it was added at.
     */
    private static <T> T nothing(Class<T> type, LatLng position) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            Class<?> answer = method.getReturnType();
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
            }
            if (answer.isPrimitive()) {
                return answer == void.class ? null : Array.get(Array.newInstance(answer, 1), 0);
            }
            if (answer.isInterface()) {
                return nothing(answer, args != null && args.length == 1 && args[0] instanceof MarkerOptions ? ((MarkerOptions) args[0]).getPosition() : null);
            }
            return answer == LatLng.class ? position : null;
        }));
    }

    @ForType(MapView.class)
    interface MapViewReflector {
        @Direct
        void getMapAsync(OnMapReadyCallback callback);
    }
}
