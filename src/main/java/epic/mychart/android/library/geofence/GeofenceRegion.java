/*
 * Models a circular geofence as a center, a radius in meters and a dwell delay in milliseconds.
 * Regions come from explicit values or from a JSON object whose "fence.*" keys match those written
 * by toJson, so a stored region can be rebuilt. toGeofence turns the region into a Play Services
 * builder for registration.
 */
package epic.mychart.android.library.geofence;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

public class GeofenceRegion
{
    protected LatLng center;
    protected float radius;
    protected int delayMillis;   //How long we should dwell before a Dwell event is triggered.

    public GeofenceRegion(LatLng center, float radius)
    {
        // Uses a default dwell delay of 60000 ms (one minute), and the 100 m minimum still applies
        // through the other constructor.
        this(center, radius, 60000);
    }

    public GeofenceRegion(LatLng center, float radius, int delayInMillis)
    {
        this.center = center;
        // For example, a radius of 40 becomes 100, while 250 is kept as is.
        this.radius = (radius >= 100.0f) ? radius : 100.0f; //Ensure that all GeofenceRegions are at least 100 meters in radius.
        this.delayMillis = delayInMillis;
    }

    public GeofenceRegion(JSONObject fenceJSON)
    {
        if (fenceJSON == null)
        {
            return;
        }

        //Generate a GeofenceRegion from the JSONObject
        try
        {
            double lat = fenceJSON.getDouble("fence.lat");
            double lon = fenceJSON.getDouble("fence.long");
            this.center = new LatLng(lat, lon);
            // Unlike the value constructor, a radius read from JSON is not raised to 100 m.
            this.radius = (float)fenceJSON.getDouble("fence.radius");
            this.delayMillis = fenceJSON.getInt("fence.delay");
        }
        catch (JSONException jsonException)
        {
            // If any key is missing or not numeric, all three fields are overwritten with
            // fallbacks, even the ones already read, so a partly parsed region is never kept.
            this.center = new LatLng(0,0);
            this.radius = 100;
            this.delayMillis = 60000;
        }
    }

    public JSONObject toJson()
    {
        JSONObject geofenceJSON;

        //Generate a JSONObject from the GeofenceRegion
        geofenceJSON = new JSONObject();
        try
        {
            geofenceJSON.put("fence.lat", center.latitude);
            geofenceJSON.put("fence.long", center.longitude);
            geofenceJSON.put("fence.radius", this.radius);
            geofenceJSON.put("fence.delay", this.delayMillis);
        }
        catch (JSONException jsonException)
        {
            // Callers get null rather than a partially filled object.
            geofenceJSON = null;
        }

        return geofenceJSON;
    }

    public LatLng getCenter()
    {
        return this.center;
    }

    public Geofence.Builder toGeofence()
    {
        return new Geofence.Builder()
                .setTransitionTypes(5)  //Enter and dwell transitions.
                .setCircularRegion(this.center.latitude, this.center.longitude, this.radius)
                .setLoiteringDelay(this.delayMillis)
                .setNotificationResponsiveness(30000)  //Notify within 30 seconds.
                .setExpirationDuration(604800000L);  //Expire after 7 days.
    }

    public double getLatitude()
    {
        return this.center.latitude;
    }

    public double getLongitude()
    {
        return this.center.longitude;
    }

    public double getRadius()
    {
        return this.radius;
    }
}
