/*
 * Builds a point partway along the great-circle path between two map coordinates. The interface
 * takes a fraction and two LatLng ends. The nested Spherical implementation converts both ends to
 * radians and measures their central angle with the haversine formula. It then weights the two
 * ends as unit vectors on a sphere and turns the blended vector back into degrees.
 */
package com.driver.norrilio;

import com.google.android.gms.maps.model.LatLng;

import static java.lang.Math.asin;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.toDegrees;
import static java.lang.Math.toRadians;

interface LatLngInterpolator {

    LatLng interpolate(float fraction, LatLng a, LatLng b);

    class Spherical implements LatLngInterpolator {

        @Override
        public LatLng interpolate(float fraction, LatLng from, LatLng to) {
            double fromLat = toRadians(from.latitude);
            double fromLng = toRadians(from.longitude);
            double toLat = toRadians(to.latitude);
            double toLng = toRadians(to.longitude);
            double cosFromLat = cos(fromLat);
            double cosToLat = cos(toLat);

            // Computing Spherical interpolation coefficients.
            double angle = computeAngleBetween(fromLat, fromLng, toLat, toLng);
            double sinAngle = sin(angle);
            // The central angle lies between 0 and pi, so a tiny sine means the ends coincide or
            // are nearly opposite; the weights below would divide by almost zero, so the start
            // point is returned unchanged.
            if (sinAngle < 1E-6) {
                return from;
            }
            // With fraction 0 the weights are 1 and 0, giving the start point; with fraction 0.5
            // both weights equal sin(angle/2)/sin(angle), giving the midpoint.
            double a = sin((1 - fraction) * angle) / sinAngle;
            double b = sin(fraction * angle) / sinAngle;

            // Converting the coordinates to 3D spaces
            double x = a * cosFromLat * cos(fromLng) + b * cosToLat * cos(toLng);
            double y = a * cosFromLat * sin(fromLng) + b * cosToLat * sin(toLng);
            double z = a * sin(fromLat) + b * sin(toLat);

            // Latitude comes from z against the horizontal radius and longitude from y over x, so
            // the result stays within -90..90 and -180..180 degrees.
            double lat = atan2(z, sqrt(x * x + y * y));
            double lng = atan2(y, x);
            return new LatLng(toDegrees(lat), toDegrees(lng));
        }

        /**
         * The result is an angle in radians on a unit sphere, not a distance, and is never
         * negative.
         */
        private double computeAngleBetween(double fromLat, double fromLng, double toLat, double toLng) {
            // Haversine's formula
            double dLat = fromLat - toLat;
            double dLng = fromLng - toLng;
            return 2 * asin(sqrt(pow(sin(dLat / 2), 2) +
                    cos(fromLat) * cos(toLat) * pow(sin(dLng / 2), 2)));
        }
    }
}
