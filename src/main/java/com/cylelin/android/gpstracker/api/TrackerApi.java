/*
 * Declares the tracking server's HTTP endpoints as a Retrofit service interface. Retrofit builds
 * the implementation, resolving each relative path against its configured base URL and turning
 * annotated parameters into path segments, query strings, headers, form fields or a serialized
 * body. Each method returns an i_2 that wraps either the parsed model or a Response, which keeps
 * the status code and headers next to the body. The interface holds no state of its own, so calls
 * share nothing beyond the ids and models a caller passes between them.
 */
package com.cylelin.android.gpstracker.api;

import com.cylelin.android.gpstracker.mvp.model.AcDurationReport;
import com.cylelin.android.gpstracker.mvp.model.Attribute;
import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceBaseReport;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReading;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReadingAttributeValue;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReadingsAttribute;
import com.cylelin.android.gpstracker.mvp.model.DeviceGenericAttributeUpdates;
import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.mvp.model.Event;
import com.cylelin.android.gpstracker.mvp.model.ExpirationExtendRequest;
import com.cylelin.android.gpstracker.mvp.model.ExpirationRequest;
import com.cylelin.android.gpstracker.mvp.model.FcmSwitchData;
import com.cylelin.android.gpstracker.mvp.model.FcmTokenUpdateData;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.IgnitionDurationReport;
import com.cylelin.android.gpstracker.mvp.model.LiveLocationShareRequest;
import com.cylelin.android.gpstracker.mvp.model.LiveLocationShareResponse;
import com.cylelin.android.gpstracker.mvp.model.LogoutData;
import com.cylelin.android.gpstracker.mvp.model.ModelWithPort;
import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.POILocationPoints;
import com.cylelin.android.gpstracker.mvp.model.PointsRequest;
import com.cylelin.android.gpstracker.mvp.model.PointsTransaction;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.PublicAPIToken;
import com.cylelin.android.gpstracker.mvp.model.ResetOwnPasswordData;
import com.cylelin.android.gpstracker.mvp.model.SearchQuery;
import com.cylelin.android.gpstracker.mvp.model.Server;
import com.cylelin.android.gpstracker.mvp.model.StopReport;
import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.model.TripReport;
import com.cylelin.android.gpstracker.mvp.model.Typed;
import com.cylelin.android.gpstracker.mvp.model.USER_TYPE;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.UserAndDeviceBaseReport;
import com.cylelin.android.gpstracker.mvp.model.UserDevicesState;
import com.cylelin.android.gpstracker.mvp.model.utils.DeviceAccumulators;

import i.c.i_2;

import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every method carries exactly one HTTP verb annotation. Primitive parameters such as long ids and
 * boolean flags are always placed in the request, so userId 0 is still sent as userId=0. Only
 * reference parameters such as lists, strings and enums are dropped by Retrofit when they are
 * null.
 */
public interface TrackerApi {

    /**
     * logging in user with the username and password
     */
    @POST("session")
    @FormUrlEncoded
    i_2<User> createSession(@Field("username") String username, @Field("password") String password, @Query("app") String appName);

    /**
     *  Vehicle request endpoints
     */

    @GET("devices")
    i_2<List<Device>> getDevices(
            @Query("all") boolean all,
            @Query("userId") long userId,
            @Query("id") List<Long> ids,
            @Query("uniqueId") List<String> uniqueIds,
            @Query("fromCreationTime") String fromcreationTime,
            @Query("toCreationTime") String toCreationTime
    );

    /**
     * Returns a bare Response, so success is read from the status code, and Void means no body is
     * parsed. The id fills the {id} segment: id 42 gives devices/42/accumulators.
     */
    @PUT("devices/{id}/accumulators")
    i_2<Response<Void>> updateDeviceAccumulators(@Path("id") long id, @Body DeviceAccumulators deviceAccumulators);

    /**
     * The flag travels as a query parameter, so the PUT has no payload. For example, enable true
     * becomes parkingMode?enable=true, and the updated Device is parsed from the reply.
     */
    @PUT("devices/{id}/parkingMode")
    i_2<Device> updateParkingMode(@Path("id") long id, @Query("enable") boolean enable);


    /**
     * The Device is serialized as the JSON body by the configured converter. The returned Device
     * is parsed from the response, not echoed from the argument.
     */
    @POST("devices")
    i_2<Device> addDevice(
            @Body Device device
    );

    /**
     * The path id and the Device body are passed separately, and nothing here checks that they
     * refer to the same device.
     */
    @PUT("devices/{id}")
    i_2<Device> updateDevice(
            @Path("id") long id,
            @Body Device device
    );

    /**
     * As with the other deletes, only the status code of the Response reports the outcome.
     */
    @DELETE("devices/{id}")
    i_2<Response<Void>> deleteDevice(
            @Path("id") long id
    );

    /**
     * The path has no id, so this reads a single server object. updateServer replaces that same
     * object with a PUT.
     */
    @GET("server")
    i_2<Server> getServer();

    @PUT("server")
    i_2<Server> updateServer(
            @Body Server server
    );

    /**
     * Takes no parameters, and the model list is parsed from the body.
     */
    @GET("server/supportedPorts")
    i_2<List<ModelWithPort>> getSupportedPorts();

    /**
     * userType is turned into its query string by Retrofit's string conversion and is omitted when
     * null. userId is always sent.
     */
    @GET("users")
    i_2<List<User>> getUsers(
            @Query("userId") long userId,
            @Query("userType") USER_TYPE userType
    );

    /**
     * Sent as a GET to users/{id}/generatePublicApiKey, with the token parsed from the response
     * body.
     */
    @GET("users/{id}/generatePublicApiKey")
    i_2<PublicAPIToken> generatePublicApiKey(
            @Path("id") long id
    );

    @GET("users/{id}/getUserManager")
    i_2<User> getUserManager(
            @Path("id") long id
    );

    @POST("users")
    i_2<User> addUser(
            @Body User user
    );

    @PUT("users/{id}")
    i_2<User> updateUser(
            @Path("id") long id,
            @Body User user
    );

    @PUT("users/{id}/updateFcmToken")
    i_2<User> updateUserFcmToken(
            @Path("id") long id,
            @Body FcmTokenUpdateData fcmTokenUpdateData
    );

    @PUT("users/{id}/resetOwnPassword")
    i_2<User> resetOwnPassword(
            @Path("id") long id,
            @Body ResetOwnPasswordData resetOwnPasswordData
    );

    /**
     * The body is parsed into a String, which needs a registered converter that can produce plain
     * strings.
     */
    @GET("users/{id}/supportNumber")
    i_2<String> getSupportNumber(
            @Path("id") long id
    );

    @DELETE("users/{id}")
    i_2<Response<Void>> deleteUser(
            @Path("id") long id
    );

    /**
     * No path id here, so the user affected is identified inside the request body. The same holds
     * for the points and extension calls that follow.
     */
    @PUT("users/updateExpirationTime")
    i_2<User> updateUserExpirationTime(@Body ExpirationRequest expirationRequest);

    @PUT("users/updateUserPoints")
    i_2<User> updateUserPoints(@Body PointsRequest pointsRequest);

    @PUT("users/extendUserExpirationTime")
    i_2<User> extendUserExpirationTime(@Body ExpirationExtendRequest expirationExtendRequest);

    @POST("groups")
    i_2<Group> addGroup(
            @Body Group group
    );

    @PUT("groups/{id}")
    i_2<Group> updateGroup(
            @Path("id") long id,
            @Body Group group
    );

    /**
     * Both all and userId always appear in the query, e.g. groups?all=false&userId=5.
     */
    @GET("groups")
    i_2<List<Group>> getGroups(
            @Query("all") boolean all,
            @Query("userId") long userId
    );

    @DELETE("groups/{id}")
    i_2<Response<Void>> deleteGroup(
            @Path("id") long id
    );

    @POST("drivers")
    i_2<Driver> addDriver(
            @Body Driver driver
    );

    @PUT("drivers/{id}")
    i_2<Driver> updateDriver(
            @Path("id") long id,
            @Body Driver driver
    );

    /**
     * Five primitive filters are all always sent, e.g.
     * deviceId=0&userId=5&groupId=0&all=false&refresh=false. Notifications, commands, geofences
     * and computed attributes use the same filter set.
     */
    @GET("drivers")
    i_2<List<Driver>> getDrivers(
            @Query("deviceId") long deviceId,
            @Query("userId") long userId,
            @Query("groupId") long groupId,
            @Query("all") boolean all,
            @Query("refresh") boolean refresh
    );

    // DELETE with a request body
    @HTTP(method = "DELETE", path = "permissions", hasBody = true)
    i_2<Response<Void>> deletePermissions(
            @Body LinkedHashMap<String, Long> userPermissions
    );

    /**
     * Takes the same string-to-long map shape as deletePermissions. A LinkedHashMap iterates in
     * insertion order, so the JSON object keys are written in the order the caller added them.
     */
    @POST("permissions")
    i_2<Response<Void>> addPermissions(
            @Body LinkedHashMap<String, Long> userPermissions
    );

    @GET("calendars")
    i_2<List<Calendar>> getCalendars(
            @Query("all") boolean all,
            @Query("userId") long userId);

    /**
     * Uses the same five always-present filters as getDrivers.
     */
    @GET("notifications")
    i_2<List<Notification>> getNotifications(
            @Query("deviceId") long deviceId,
            @Query("userId") long userId,
            @Query("groupId") long groupId,
            @Query("all") boolean all,
            @Query("refresh") boolean refresh
    );

    /**
     * Takes no arguments and returns the list of notification types parsed from the body.
     */
    @GET("notifications/types")
    i_2<List<Typed>> getNotificationTypes();

    @POST("notifications")
    i_2<Notification> addNotification(
            @Body Notification notification
    );

    @PUT("notifications/{id}") // define end point
    i_2<Notification> updateNotification(
            @Path("id") long id, // path
            @Body Notification notification // body
    );

    /**
     * Only the Response status tells whether the notification was removed.
     */
    @DELETE("notifications/{id}")
    i_2<Response<Void>> deleteNotification(
            @Path("id") long id
    );

    /**
     * The Accept header is chosen per call, so the caller picks the response format. Each list
     * query repeats its name once per element: deviceIds [1, 2] give deviceId=1&deviceId=2, and a
     * null list is left out. The Response wrapper keeps status and headers next to the parsed
     * list.
     */
    @GET("reports/route")
    i_2<Response<List<Position>>> getRouteReport(
            @Header("Accept") String type,
            @Query("deviceId") List<Long> deviceIds,
            @Query("groupId") List<Long> groupIds,
            @Query("mail") boolean mail,
            @Query("from") String from,
            @Query("to") String to
    );

    /**
     * eventTypes adds one type parameter per entry, on top of the same device, group, mail and
     * time-range parameters as the route report.
     */
    @GET("reports/events")
    i_2<Response<List<Event>>> getEventsReport(
            @Header("Accept") String type,
            @Query("deviceId") List<Long> deviceIds,
            @Query("groupId") List<Long> groupIds,
            @Query("type") List<String> eventTypes,
            @Query("mail") boolean mail,
            @Query("from") String from,
            @Query("to") String to
    );

    /**
     * Same parameter set as the route report, with the parsed body typed as trip entries.
     */
    @GET("reports/trips")
    i_2<Response<List<TripReport>>> getTripsReport(
            @Header("Accept") String type,
            @Query("deviceId") List<Long> deviceIds,
            @Query("groupId") List<Long> groupIds,
            @Query("mail") boolean mail,
            @Query("from") String from,
            @Query("to") String to
    );

    /**
     * Same parameter set as the route report, with the parsed body typed as stop entries.
     */
    @GET("reports/stops")
    i_2<Response<List<StopReport>>> getStopsReport(
            @Header("Accept") String type,
            @Query("deviceId") List<Long> deviceId,
            @Query("groupId") List<Long> groupId,
            @Query("mail") boolean mail,
            @Query("from") String from,
            @Query("to") String to
    );

    /**
     * Adds timeSlot to the common report parameters. A null timeSlot is left out of the query.
     */
    @GET("reports/summary")
    i_2<Response<List<SummaryReport>>> getSummaryReport(
            @Header("Accept") String type,
            @Query("deviceId") List<Long> deviceId,
            @Query("groupId") List<Long> groupId,
            @Query("mail") boolean mail,
            @Query("from") String from,
            @Query("to") String to,
            @Query("timeSlot") String timeSlot
    );

    /**
     * Same shape as the summary report, including the optional timeSlot.
     */
    @GET("reports/ignitionDuration")
    i_2<Response<List<IgnitionDurationReport>>> getIgnitionDurationReport(
            @Header("Accept") String type,
            @Query("deviceId") List<Long> deviceId,
            @Query("groupId") List<Long> groupId,
            @Query("mail") boolean mail,
            @Query("from") String from,
            @Query("to") String to,
            @Query("timeSlot") String timeSlot
    );

    /**
     * Scoped by a single user rather than by device and group lists. userId, mail and all are
     * primitives, so they are always sent.
     */
    @GET("reports/deviceBaseReport")
    i_2<Response<List<DeviceBaseReport>>> getDeviceBaseReport(
            @Header("Accept") String type,
            @Query("userId") long userId,
            @Query("mail") boolean mail,
            @Query("all") boolean all,
            @Query("from") String from,
            @Query("to") String to
    );

    /**
     * Same user-scoped parameter set as getDeviceBaseReport.
     */
    @GET("reports/usersAndDevicesBasic")
    i_2<Response<List<UserAndDeviceBaseReport>>> getUsersAndDevicesReport(
            @Header("Accept") String type,
            @Query("userId") long userId,
            @Query("mail") boolean mail,
            @Query("all") boolean all,
            @Query("from") String from,
            @Query("to") String to
    );

    /**
     * Same shape as the summary report. Only from, to and timeSlot can be dropped, when they are
     * null.
     */
    @GET("reports/acDuration")
    i_2<Response<List<AcDurationReport>>> getAcDurationReport(
            @Header("Accept") String type,
            @Query("deviceId") List<Long> deviceId,
            @Query("groupId") List<Long> groupId,
            @Query("mail") boolean mail,
            @Query("from") String from,
            @Query("to") String to,
            @Query("timeSlot") String timeslot
    );

    @GET("commands")
    i_2<List<Command>> getCommands(
            @Query("deviceId") long deviceId,
            @Query("userId") long userId,
            @Query("groupId") long groupId,
            @Query("all") boolean all,
            @Query("refresh") boolean refresh
    );

    /**
     * The GET and the POST below share the path commands/send. This GET lists commands for one
     * deviceId, and the POST submits one Command and parses the server's Command back.
     */
    @GET("commands/send")
    i_2<List<Command>> getSentCommands(
            @Query("deviceId") long deviceId
    );

    @POST("commands/send")
    i_2<Command> sendCommand(
            @Body Command command
    );

    @GET("android/deviceUsers")
    i_2<List<User>> getDeviceUsers(
            @Query("deviceId") long deviceId
    );

    /**
     * Sent as a PUT so the request object travels as a JSON body while the share response is
     * parsed from the reply.
     */
    @PUT("android/getDevicesLocationShareLink")
    i_2<LiveLocationShareResponse> getLiveLocationShareLink(
            @Body LiveLocationShareRequest liveLocationShareRequest
    );

    /**
     * The result is only a status, so the caller learns the outcome from the Response code.
     */
    @PUT("android/logoutWithData")
    i_2<Response<Void>> logoutWithData(
            @Body LogoutData logoutData
    );

    @PUT("android/fcmSwitchData")
    i_2<Response<Void>> updateFcmSwitchData(
            @Body FcmSwitchData fcmSwitchData
    );

    /**
     * Searching with PUT lets the SearchQuery travel as a JSON body instead of query parameters.
     * searchUsers accepts the same SearchQuery type.
     */
    @PUT("android/searchDevice")
    i_2<List<Device>> searchDevices(
            @Body SearchQuery searchQuery
    );

    @PUT("android/searchUser")
    i_2<List<User>> searchUsers(
            @Body SearchQuery searchQuery
    );

    /**
     * The ids list is sent as a JSON array body, e.g. [3, 7], and one entry per device comes back
     * in the parsed list.
     */
    @PUT("devices/deviceCumPositions")
    i_2<List<DeviceCumPosition>> getDeviceCumPositions(@Body List<Long> deviceIds);

    /**
     * The device to change is identified inside the body, since the path carries no id.
     */
    @PUT("android/deviceUpdateAttributesByEndUser")
    i_2<Device> updateDeviceAttributes(@Body DeviceGenericAttributeUpdates deviceGenericAttributeUpdates);

    /**
     * Same ExpirationExtendRequest body type as extendUserExpirationTime, but the result is parsed
     * as a Device.
     */
    @PUT("devices/extendDeviceExpirationTime")
    i_2<Device> extendDeviceExpirationTime(@Body ExpirationExtendRequest expirationExtendRequest);

    @PUT("devices/updateExpirationTime")
    i_2<Device> updateDeviceExpirationTime(@Body ExpirationRequest expirationRequest);

    /**
     * The coordinates are written into the query as decimal strings, e.g.
     * type=x&latitude=12.5&longitude=77.25. A null type is omitted.
     */
    @GET("android/searchNearbyPOIPoints")
    i_2<POILocationPoints> searchNearbyPoiPoints(
            @Query("type") String type,
            @Query("latitude") double lat,
            @Query("longitude") double lon
    );

    /**
     * Mixes query and body. key and filterRandomReading go in the URL, while the readings list is
     * the JSON body, and the computed value is parsed back.
     */
    @PUT("android/calculateFuelReadings")
    i_2<DeviceFuelReadingAttributeValue> calculateFuelReadings
            (@Query("key") String key, @Query("filterRandomReading") boolean filterRandomReading,
             @Body List<DeviceFuelReading> fuelReadings);

    /**
     * Here deviceId is a query parameter rather than a path segment, and the attribute object is
     * the body.
     */
    @PUT("android/updateFuelReadingsAttribute")
    i_2<Device> updateFuelReadingsAttribute(
            @Query("deviceId") long deviceId,
            @Body DeviceFuelReadingsAttribute deviceFuelReadingsAttribute
    );

    @PUT("geofences/{id}") // define end point
    i_2<Geofence> updateGeofence(
            @Path("id") long id, // path
            @Body Geofence geofence // body
    );

    @POST("geofences")
    i_2<Geofence> addGeofence(
            @Body Geofence geofence
    );

    /**
     * Only the status code of the Response reports the result.
     */
    @DELETE("geofences/{id}")
    i_2<Response<Void>> deleteGeofence(
            @Path("id") long id
    );

    /**
     * Uses the same five always-present filters as getDrivers.
     */
    @GET("geofences")
    i_2<List<Geofence>> getGeofences(
            @Query("deviceId") long deviceId,
            @Query("userId") long userId,
            @Query("groupId") long groupId,
            @Query("all") boolean all,
            @Query("refresh") boolean refresh
    );

    /**
     * Uses the same five always-present filters as getDrivers.
     */
    @GET("attributes/computed")
    i_2<List<Attribute>> getComputedAttributes(
            @Query("deviceId") long deviceId,
            @Query("userId") long userId,
            @Query("groupId") long groupId,
            @Query("all") boolean all,
            @Query("refresh") boolean refresh
    );


    /**
     * Each request carries pieChartOnly, appName and versionCode alongside the user id. The flag
     * and the version code are primitives and always appear, while a null appName is dropped.
     */
    @GET("users/{id}/userDevicesState")
    i_2<UserDevicesState> getUserDevicesState(
            @Path("id") long userId,
            @Query("pieChartOnly") boolean pieChartOnly,
            @Query("app") String appName,
            @Query("appVersion") long versionCode
    );


    /**
     * The body is parsed into a boxed Long.
     */
    @GET("users/{id}/totalDevicesCount")
    i_2<Long> getTotalDevicesCount(@Path("id") long userId);

    /**
     * ts is primitive, so the time parameter is always present, e.g. time=0 when zero is passed.
     */
    @GET("devices/{id}/deviceLastPosition")
    i_2<Position> getDeviceLastPosition(@Path("id") long id, @Query("time") long ts);

    /**
     * Sent as a GET with no body, and the Device returned by the server is parsed from the
     * response.
     */
    @GET("devices/{id}/deleteAllPositionsAndEvents")
    i_2<Device> deleteAllPositionsAndEvents(@Path("id") long id);

    /**
     * The two list filters each repeat their name once per element, e.g.
     * transactionType=a&transactionType=b, and drop out when null. userId, deviceId and actionBy
     * are always sent.
     */
    @GET("pointsTransactions/allTransactions")
    i_2<List<PointsTransaction>> getPointsTransactions(
            @Query("userId") long userId,
            @Query("deviceId") long deviceId,
            @Query("actionBy") boolean actionBy,
            @Query("from") String from,
            @Query("to") String to,
            @Query("transactionType") List<String> transactionTypes,
            @Query("transactionPurpose") List<String> transactionPurposes
    );

    /**
     * Unlike the report calls, Accept is fixed by the static Headers annotation, so the caller
     * cannot choose the format. The id list repeats once per element and is omitted when null.
     */
    @GET("positions")
    @Headers("Accept: application/json")
    i_2<List<Position>> getPositions(
            @Query("deviceId") long deviceId,
            @Query("id") List<Long> id,
            @Query("from") String from,
            @Query("to") String to
    );
}
