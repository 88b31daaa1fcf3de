/*
 * Maps a vehicle's status and type to Android drawable resource IDs, and a status alone to a
 * resolved color int. Two parallel sets of per-type helpers each switch over the same six
 * statuses: one reads the live_-prefixed drawables and the other reads unprefixed drawables.
 * getStatusIcon routes a type to the live_ set and getStatusIconAlt routes it to the unprefixed
 * set, and both group the types the same way: Taxi with PersonalCar on car icons, and Sonographic,
 * Jeep, Trailer, Tempo, Truck and unlisted types on truck icons. getTravelReportIcon picks one
 * status-free icon per type. getStatusColor is the only member that needs a Context, and no member
 * keeps state, so call order never matters.
 */
package com.renlavel.gps.tracker.vehicleList;

import android.content.Context;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.enums.VehicleStatus;
import com.renlavel.gps.tracker.enums.VehicleType;

/**
 * Has no fields or instance state; every member is static and its result depends only on its
 * arguments and on constants from the generated R class.
 */
public class VehicleIcons {

    /**
     * Returns the live_ truck drawable for a status, e.g. OVERSPEED gives
     * R.drawable.live_truck_overspeed. getStatusIcon calls it for Sonographic, Jeep, Trailer,
     * Tempo, Truck and any type it does not name, so this is the fallback live icon set.
     */
    public static int getTruckStatusIcon(VehicleStatus p_status) {

        // Starts at 0 so that a status matched by no case below returns 0, a value no generated
        // resource ID takes.
        int l_resId = 0;

        // p_status must not be null, because switching on a null enum reference throws
        // NullPointerException; getStatusColor is the only method here that checks for null first.
        switch (p_status) {

            // NEW maps to the nodata drawable and UNREACHABLE to the inactive one; the other four
            // statuses use drawables named after themselves, with STOPPED using stop.
            case NEW: {
                l_resId = R.drawable.live_truck_nodata;
                break;
            }
            case IDLE: {
                l_resId = R.drawable.live_truck_idle;
                break;

            }
            case STOPPED: {
                l_resId = R.drawable.live_truck_stop;
                break;
            }
            case RUNNING: {
                l_resId = R.drawable.live_truck_running;
                break;
            }
            case OVERSPEED: {
                l_resId = R.drawable.live_truck_overspeed;
                break;
            }
            case UNREACHABLE: {
                l_resId = R.drawable.live_truck_inactive;
                break;
            }
            // Empty default keeps the 0 from above; it is reached only by a VehicleStatus constant
            // other than the six listed.
            default: {


            }
        }
        return l_resId;
    }

    /**
     * Live bus icons, chosen by getStatusIcon for PublicBus only, since SchoolBus has its own
     * live_school set. It follows the same status-to-suffix pattern as the truck method, returns 0
     * on an unlisted status and throws on a null one.
     */
    public static int getBusStatusIcon(VehicleStatus p_status) {

        int l_resId = 0;

        switch (p_status) {
            case NEW: {
                l_resId = R.drawable.live_bus_nodata;
                break;
            }
            case IDLE: {
                l_resId = R.drawable.live_bus_idle;
                break;
            }
            case STOPPED: {
                l_resId = R.drawable.live_bus_stop;
                break;
            }
            case RUNNING: {
                l_resId = R.drawable.live_bus_running;
                break;
            }
            case OVERSPEED: {
                l_resId = R.drawable.live_bus_overspeed;
                break;
            }
            case UNREACHABLE: {
                l_resId = R.drawable.live_bus_inactive;
                break;
            }

            default: {


            }
        }
        return l_resId;
    }

    /**
     * Live erickshaw icons, chosen by getStatusIcon for ThreeWheeler; getPlainErickshawIcon just
     * below is the matching unprefixed set used by getStatusIconAlt.
     */
    public static int getErickshawStatusIcon(VehicleStatus p_status) {

        int l_resId = 0;

        switch (p_status) {
            case NEW: {
                l_resId = R.drawable.live_erickshaw_nodata;
                break;
            }
            case IDLE: {
                l_resId = R.drawable.live_erickshaw_idle;
                break;
            }
            case STOPPED: {
                l_resId = R.drawable.live_erickshaw_stop;
                break;
            }
            case RUNNING: {
                l_resId = R.drawable.live_erickshaw_running;
                break;
            }
            case OVERSPEED: {
                l_resId = R.drawable.live_erickshaw_overspeed;
                break;
            }
            case UNREACHABLE: {
                l_resId = R.drawable.live_erickshaw_inactive;
                break;
            }
            default: {


            }
        }
        return l_resId;
    }

    /**
     * Same six-way mapping onto the unprefixed erickshaw drawables, called by getStatusIconAlt for
     * ThreeWheeler. It sits among the live_ helpers but belongs with getPlainBusIcon and the other
     * unprefixed methods further down.
     */
    public static int getPlainErickshawIcon(VehicleStatus p_status) {

        int l_resId = 0;

        switch (p_status) {
            case NEW: {
                l_resId = R.drawable.erickshaw_nodata;
                break;
            }
            case IDLE: {
                l_resId = R.drawable.erickshaw_idle;
                break;
            }
            case STOPPED: {
                l_resId = R.drawable.erickshaw_stop;
                break;
            }
            case RUNNING: {
                l_resId = R.drawable.erickshaw_running;
                break;
            }
            case OVERSPEED: {
                l_resId = R.drawable.erickshaw_overspeed;
                break;
            }
            case UNREACHABLE: {
                l_resId = R.drawable.erickshaw_inactive;
                break;
            }
            default: {


            }
        }
        return l_resId;
    }

    /**
     * Live car icons shared by Taxi and PersonalCar in getStatusIcon, so (Taxi, IDLE) and
     * (PersonalCar, IDLE) both give R.drawable.live_car_idle.
     */
    public static int getCarStatusIcon(VehicleStatus p_status) {

        int l_resId = 0;

        switch (p_status) {
            case NEW: {
                l_resId = R.drawable.live_car_nodata;
                break;
            }
            case IDLE: {
                l_resId = R.drawable.live_car_idle;
                break;
            }
            case STOPPED: {
                l_resId = R.drawable.live_car_stop;
                break;
            }
            case RUNNING: {
                l_resId = R.drawable.live_car_running;
                break;
            }
            case OVERSPEED: {
                l_resId = R.drawable.live_car_overspeed;
                break;
            }
            case UNREACHABLE: {
                l_resId = R.drawable.live_car_inactive;
                break;
            }
            default: {


            }
        }
        return l_resId;
    }

    /**
     * Live ambulance icons, which getStatusIcon uses only for the Ambulance type.
     */
    public static int getAmbulanceStatusIcon(VehicleStatus p_status) {

        int l_resId = 0;

        switch (p_status) {
            case NEW: {
                l_resId = R.drawable.live_ambulance_nodata;
                break;
            }
            case IDLE: {
                l_resId = R.drawable.live_ambulance_idle;
                break;
            }
            case STOPPED: {
                l_resId = R.drawable.live_ambulance_stop;
                break;
            }
            case RUNNING: {
                l_resId = R.drawable.live_ambulance_running;
                break;
            }
            case OVERSPEED: {
                l_resId = R.drawable.live_ambulance_overspeed;
                break;
            }
            case UNREACHABLE: {
                l_resId = R.drawable.live_ambulance_inactive;
                break;
            }
            default: {


            }
        }
        return l_resId;
    }

    /**
     * Live school bus icons, read from the live_school_ drawables, whereas getPlainSchoolBusIcon
     * reads school_bus_ drawables; getStatusIcon uses this one for SchoolBus.
     */
    public static int getSchoolBusStatusIcon(VehicleStatus p_status) {

        int l_resId = 0;

        switch (p_status) {
            case NEW: {
                l_resId = R.drawable.live_school_nodata;
                break;
            }
            case IDLE: {
                l_resId = R.drawable.live_school_idle;
                break;
            }
            case STOPPED: {
                l_resId = R.drawable.live_school_stop;
                break;
            }
            case RUNNING: {
                l_resId = R.drawable.live_school_running;
                break;
            }
            case OVERSPEED: {
                l_resId = R.drawable.live_school_overspeed;
                break;
            }
            case UNREACHABLE: {
                l_resId = R.drawable.live_school_inactive;
                break;
            }
            default: {


            }
        }
        return l_resId;
    }

    /**
     * Live tractor icons for the Tractor type; the unprefixed counterpart reads farm_tractor_
     * drawables.
     */
    public static int getTractorStatusIcon(VehicleStatus p_status) {

        int l_resId = 0;

        switch (p_status) {
            case NEW: {
                l_resId = R.drawable.live_tractor_nodata;
                break;
            }
            case IDLE: {
                l_resId = R.drawable.live_tractor_idle;
                break;
            }
            case STOPPED: {
                l_resId = R.drawable.live_tractor_stop;
                break;
            }
            case RUNNING: {
                l_resId = R.drawable.live_tractor_running;
                break;
            }
            case OVERSPEED: {
                l_resId = R.drawable.live_tractor_overspeed;
                break;
            }
            case UNREACHABLE: {
                l_resId = R.drawable.live_tractor_inactive;
                break;
            }
            default: {


            }
        }
        return l_resId;
    }

    /**
     * Live crane icons, which getStatusIcon assigns to the Machinery type; getStatusIconAlt and
     * getTravelReportIcon also send Machinery to crane drawables.
     */
    public static int getCraneStatusIcon(VehicleStatus p_status) {

        int l_resId = 0;

        switch (p_status) {
            case NEW: {
                l_resId = R.drawable.live_crane_nodata;
                break;
            }
            case IDLE: {
                l_resId = R.drawable.live_crane_idle;
                break;
            }
            case STOPPED: {
                l_resId = R.drawable.live_crane_stop;
                break;
            }
            case RUNNING: {
                l_resId = R.drawable.live_crane_running;
                break;
            }
            case OVERSPEED: {
                l_resId = R.drawable.live_crane_overspeed;
                break;
            }
            case UNREACHABLE: {
                l_resId = R.drawable.live_crane_inactive;
                break;
            }
            default: {


            }
        }
        return l_resId;
    }

    /**
     * Live bike icons for the Bike type; like each per-type helper, it only reads constants, so
     * the same status always yields the same ID.
     */
    public static int getBikeStatusIcon(VehicleStatus p_status) {

        int l_resId = 0;

        switch (p_status) {
            case NEW: {
                l_resId = R.drawable.live_bike_nodata;
                break;
            }
            case IDLE: {
                l_resId = R.drawable.live_bike_idle;
                break;
            }
            case STOPPED: {
                l_resId = R.drawable.live_bike_stop;
                break;
            }
            case RUNNING: {
                l_resId = R.drawable.live_bike_running;
                break;
            }
            case OVERSPEED: {
                l_resId = R.drawable.live_bike_overspeed;
                break;
            }
            case UNREACHABLE: {
                l_resId = R.drawable.live_bike_inactive;
                break;
            }
            default: {


            }
        }
        return l_resId;
    }

    /**
     * Two-level dispatch: the type picks one of the live_ helpers above, and that helper picks by
     * status. For example, (RUNNING, Tempo) falls into the truck group and returns
     * R.drawable.live_truck_running, and (STOPPED, Taxi) returns R.drawable.live_car_stop. A null
     * p_category throws at this switch, and a null p_status throws inside the chosen helper.
     */
    public static int getStatusIcon(VehicleStatus p_status, VehicleType p_category) {

        int l_resId = 0;

        switch (p_category) {
            case Bike: {
                l_resId = getBikeStatusIcon(p_status);
                break;
            }
            case SchoolBus: {
                l_resId = getSchoolBusStatusIcon(p_status);
                break;
            }
            case Ambulance: {
                l_resId = getAmbulanceStatusIcon(p_status);
                break;
            }
            case Taxi:
            case PersonalCar: {
                l_resId = getCarStatusIcon(p_status);
                break;
            }
            case Tractor: {
                l_resId = getTractorStatusIcon(p_status);
                break;
            }
            case Machinery: {
                l_resId = getCraneStatusIcon(p_status);
                break;
            }
            // These five types reach the truck helper by fall-through, and the default below does
            // the same. Naming them therefore records the grouping without changing any result.
            case Sonographic:
            case Jeep:
            case Trailer:
            case Tempo:
            case Truck: {
                l_resId = getTruckStatusIcon(p_status);
                break;
            }
            case ThreeWheeler: {
                l_resId = getErickshawStatusIcon(p_status);
                break;
            }
            case PublicBus: {
                l_resId = getBusStatusIcon(p_status);
                break;
            }
            // Any VehicleType not named above gets truck icons, so this method returns 0 only for
            // an unlisted status, never for an unlisted type.
            default: {
                l_resId = getTruckStatusIcon(p_status);
            }
        }

        return l_resId;
    }


    /**
     * Uses the same type grouping as getStatusIcon, but sends each type to the unprefixed helper
     * instead of the live_ one. For example, (OVERSPEED, Jeep) gives R.drawable.truck_overspeed
     * here and R.drawable.live_truck_overspeed there. Null arguments throw as they do in
     * getStatusIcon.
     */
    public static int getStatusIconAlt(VehicleStatus p_status, VehicleType p_category) {

        int l_resId = 0;

        switch (p_category) {

            case Bike: {
                l_resId = getPlainBikeIcon(p_status);
                break;
            }
            case SchoolBus: {
                l_resId = getPlainSchoolBusIcon(p_status);
                break;
            }
            case Ambulance: {
                l_resId = getPlainAmbulanceIcon(p_status);
                break;
            }
            case Taxi:
            case PersonalCar: {
                l_resId = getPlainCarIcon(p_status);
                break;
            }
            case PublicBus: {
                l_resId = getPlainBusIcon(p_status);
                break;
            }
            case Tractor: {
                l_resId = getPlainTractorIcon(p_status);
                break;
            }
            case Machinery: {
                l_resId = getPlainCraneIcon(p_status);
                break;
            }
            case ThreeWheeler: {
                l_resId = getPlainErickshawIcon(p_status);
                break;
            }
            case Sonographic:
            case Jeep:
            case Trailer:
            case Tempo:
            case Truck: {
                l_resId = getPlainTruckIcon(p_status);
                break;
            }
            // The fallback uses getPlainTruckIcon like the explicit truck group above it, so both
            // dispatch methods agree on which types count as trucks.
            default: {
                l_resId = getPlainTruckIcon(p_status);
            }
        }

        return l_resId;
    }

    /**
     * This returns a resolved color value rather than a resource ID, a null status included (the
     * color of n_yellow_dot). For example, RUNNING gives the color int of n_green_dot. This is the
     * only method here that checks for a null status before switching.
     */
    public static int getStatusColor(Context context, VehicleStatus p_status) {
        // Resolved before the null check, so every call does at least one resource lookup; the
        // IDLE case below resolves the same yellow again.
        int l_resId = context.getResources().getColor(R.color.n_yellow_dot);
        if (p_status != null) {

            // Each case resolves the color through the Context's Resources, so the result is a
            // color value, not an R.color ID, and must not be used where a resource ID is
            // expected.
            switch (p_status) {

                case NEW: {
                    l_resId = context.getResources().getColor(R.color.n_grey_dot);
                    break;
                }
                case IDLE: {
                    l_resId = context.getResources().getColor(R.color.n_yellow_dot);
                    break;
                }

                case STOPPED: {
                    l_resId = context.getResources().getColor(R.color.n_red_dot);
                    break;
                }
                case RUNNING: {
                    l_resId = context.getResources().getColor(R.color.n_green_dot);
                    break;
                }
                case OVERSPEED: {
                    l_resId = context.getResources().getColor(R.color.n_orange_dot);
                    break;
                }
                case UNREACHABLE: {
                    l_resId = context.getResources().getColor(R.color.n_blue_dot);
                    break;
                }
                // A non-null status outside the six cases becomes green, the same as RUNNING,
                // whereas the icon methods leave 0 in that case.
                default: {

                    l_resId = context.getResources().getColor(R.color.n_green_dot);

                }
            }
        }
        return l_resId;
    }


    /**
     * Picks one travel-report drawable per type, with no status involved. The truck drawable is
     * both the starting value and the default, so Sonographic, Jeep, Trailer, Tempo, Truck and
     * unlisted types all get R.drawable.travel_report_truck, while Tractor gives
     * travel_report_farm_tractor. Unlike the status methods it never returns 0, but a null
     * p_category still throws at the switch.
     */
    public static int getTravelReportIcon(VehicleType p_category) {

        int l_resId = R.drawable.travel_report_truck;

        switch (p_category) {

            case Bike: {
                l_resId = R.drawable.travel_report_bike;
                break;
            }
            case SchoolBus: {
                l_resId = R.drawable.travel_report_school_bus;
                break;
            }
            case Ambulance: {
                l_resId = R.drawable.travel_report_ambulance;
                break;
            }
            case Taxi:
            case PersonalCar: {
                l_resId = R.drawable.travel_report_car;
                break;
            }
            case PublicBus: {
                l_resId = R.drawable.travel_report_bus;
                break;
            }
            case Tractor: {
                l_resId = R.drawable.travel_report_farm_tractor;
                break;
            }
            case Machinery: {
                l_resId = R.drawable.travel_report_crane;
                break;
            }
            case ThreeWheeler: {
                l_resId = R.drawable.travel_report_erickshaw;
                break;
            }
            default: {
                l_resId = R.drawable.travel_report_truck;
            }
        }

        return l_resId;
    }


    /**
     * Unprefixed bus icons, used by getStatusIconAlt for PublicBus, with the same six-status
     * mapping and 0 default as the live_ helpers.
     */
    public static int getPlainBusIcon(VehicleStatus p_status) {

        int l_resId = 0;

        switch (p_status) {
            case NEW: {
                l_resId = R.drawable.bus_nodata;
                break;
            }
            case IDLE: {
                l_resId = R.drawable.bus_idle;
                break;
            }
            case STOPPED: {
                l_resId = R.drawable.bus_stop;
                break;
            }
            case RUNNING: {
                l_resId = R.drawable.bus_running;
                break;
            }
            case OVERSPEED: {
                l_resId = R.drawable.bus_overspeed;
                break;
            }
            case UNREACHABLE: {
                l_resId = R.drawable.bus_inactive;
                break;
            }
            default: {


            }
        }
        return l_resId;
    }

    /**
     * Unprefixed truck icons, the target of getStatusIconAlt for the truck group and for unlisted
     * types; e.g. UNREACHABLE gives R.drawable.truck_inactive.
     */
    public static int getPlainTruckIcon(VehicleStatus p_status) {

        int l_resId = 0;

        switch (p_status) {

            case NEW: {
                l_resId = R.drawable.truck_nodata;
                break;
            }
            case IDLE: {
                l_resId = R.drawable.truck_idle;
                break;

            }
            case STOPPED: {
                l_resId = R.drawable.truck_stop;
                break;
            }
            case RUNNING: {
                l_resId = R.drawable.truck_running;
                break;
            }
            case OVERSPEED: {
                l_resId = R.drawable.truck_overspeed;
                break;
            }
            case UNREACHABLE: {
                l_resId = R.drawable.truck_inactive;
                break;
            }
            default: {


            }
        }
        return l_resId;
    }

    /**
     * Unprefixed car icons shared by Taxi and PersonalCar in getStatusIconAlt.
     */
    public static int getPlainCarIcon(VehicleStatus p_status) {

        int l_resId = 0;

        switch (p_status) {
            case NEW: {
                l_resId = R.drawable.car_nodata;
                break;
            }

            case IDLE: {
                l_resId = R.drawable.car_idle;
                break;
            }
            case STOPPED: {
                l_resId = R.drawable.car_stop;
                break;
            }
            case RUNNING: {
                l_resId = R.drawable.car_running;
                break;
            }
            case OVERSPEED: {
                l_resId = R.drawable.car_overspeed;
                break;
            }
            case UNREACHABLE: {
                l_resId = R.drawable.car_inactive;
                break;
            }
            default: {


            }
        }
        return l_resId;
    }

    /**
     * Unprefixed bike icons for Bike in getStatusIconAlt; a null status throws at the switch and
     * an unlisted one returns 0.
     */
    public static int getPlainBikeIcon(VehicleStatus p_status) {

        int l_resId = 0;

        switch (p_status) {
            case NEW: {
                l_resId = R.drawable.bike_nodata;
                break;
            }

            case IDLE: {
                l_resId = R.drawable.bike_idle;
                break;
            }
            case STOPPED: {
                l_resId = R.drawable.bike_stop;
                break;
            }
            case RUNNING: {
                l_resId = R.drawable.bike_running;
                break;
            }
            case OVERSPEED: {
                l_resId = R.drawable.bike_overspeed;
                break;
            }
            case UNREACHABLE: {
                l_resId = R.drawable.bike_inactive;
                break;
            }
            default: {


            }
        }
        return l_resId;
    }

    /**
     * Unprefixed ambulance icons, which getStatusIconAlt uses only for Ambulance.
     */
    public static int getPlainAmbulanceIcon(VehicleStatus p_status) {

        int l_resId = 0;

        switch (p_status) {
            case NEW: {
                l_resId = R.drawable.ambulance_nodata;
                break;
            }
            case IDLE: {
                l_resId = R.drawable.ambulance_idle;
                break;
            }
            case STOPPED: {
                l_resId = R.drawable.ambulance_stop;
                break;
            }
            case RUNNING: {
                l_resId = R.drawable.ambulance_running;
                break;
            }
            case OVERSPEED: {
                l_resId = R.drawable.ambulance_overspeed;
                break;
            }
            case UNREACHABLE: {
                l_resId = R.drawable.ambulance_inactive;
                break;
            }
            default: {


            }
        }
        return l_resId;
    }

    /**
     * Unprefixed school bus icons from the school_bus_ drawables, used by getStatusIconAlt for
     * SchoolBus.
     */
    public static int getPlainSchoolBusIcon(VehicleStatus p_status) {

        int l_resId = 0;

        switch (p_status) {
            case NEW: {
                l_resId = R.drawable.school_bus_nodata;
                break;
            }
            case IDLE: {
                l_resId = R.drawable.school_bus_idle;
                break;
            }
            case STOPPED: {
                l_resId = R.drawable.school_bus_stop;
                break;
            }
            case RUNNING: {
                l_resId = R.drawable.school_bus_running;
                break;
            }
            case OVERSPEED: {
                l_resId = R.drawable.school_bus_overspeed;
                break;
            }
            case UNREACHABLE: {
                l_resId = R.drawable.school_bus_inactive;
                break;
            }
            default: {


            }
        }
        return l_resId;
    }

    /**
     * Unprefixed tractor icons from the farm_tractor_ drawables, chosen for Tractor by
     * getStatusIconAlt.
     */
    public static int getPlainTractorIcon(VehicleStatus p_status) {

        int l_resId = 0;

        switch (p_status) {
            case NEW: {
                l_resId = R.drawable.farm_tractor_nodata;
                break;
            }
            case IDLE: {
                l_resId = R.drawable.farm_tractor_idle;
                break;
            }
            case STOPPED: {
                l_resId = R.drawable.farm_tractor_stop;
                break;
            }
            case RUNNING: {
                l_resId = R.drawable.farm_tractor_running;
                break;
            }
            case OVERSPEED: {
                l_resId = R.drawable.farm_tractor_overspeed;
                break;
            }
            case UNREACHABLE: {
                l_resId = R.drawable.farm_tractor_inactive;
                break;
            }
            default: {


            }
        }
        return l_resId;
    }

    /**
     * Unprefixed crane icons, which getStatusIconAlt assigns to Machinery; like every other
     * per-type helper, it returns 0 for a status outside the six cases.
     */
    public static int getPlainCraneIcon(VehicleStatus p_status) {

        int l_resId = 0;

        switch (p_status) {
            case NEW: {
                l_resId = R.drawable.crane_nodata;
                break;
            }
            case IDLE: {
                l_resId = R.drawable.crane_idle;
                break;
            }
            case STOPPED: {
                l_resId = R.drawable.crane_stop;
                break;
            }
            case RUNNING: {
                l_resId = R.drawable.crane_running;
                break;
            }
            case OVERSPEED: {
                l_resId = R.drawable.crane_overspeed;
                break;
            }
            case UNREACHABLE: {
                l_resId = R.drawable.crane_inactive;
                break;
            }
            default: {


            }
        }
        return l_resId;
    }
}
