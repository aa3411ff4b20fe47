/*
 * Declares the remote operations the app can call on the tracking server. Each method takes a
 * request body, ids or query values and returns an i_2 wrapping either a decoded model or a
 * retrofit2 Response. The operations cover login and accounts, users, devices and drivers, groups
 * and calendars, geofences, attributes and notifications, commands, positions and events,
 * permissions, and reports. Methods typed Response<Void> give the caller only the status and
 * headers. Report methods wrap their list in a Response, so the status and headers stay available
 * beside the data.
 */
package com.cylelin.android.gpstracker.network;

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
import com.cylelin.android.gpstracker.mvp.model.LoginCredential;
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

public interface ApiService {

    /**
     * Sends the credentials as the request body and yields the resulting User.
     */
    i_2<User> login(LoginCredential body);

    /**
     * The result has no body type, so success can only be judged from the Response status code.
     */
    i_2<Response<Void>> updateFcmSwitch(FcmSwitchData pushNotification);

    /**
     * Takes the user to change and the token payload as separate arguments, and yields a User.
     */
    i_2<User> updateUserFcmToken(User user,
                                       FcmTokenUpdateData updateData);

    /**
     * Expiration comes in two forms for both users and devices: the set calls take an
     * ExpirationRequest and the extend calls take an ExpirationExtendRequest. The user forms yield
     * a User and the device forms yield a Device.
     */
    i_2<User> setUserExpiration(ExpirationRequest request);


    i_2<Device> setDeviceExpiration(ExpirationRequest request);


    i_2<Device> extendDeviceExpiration(ExpirationExtendRequest request);

    /**
     * Yields a bodiless Response, so only the status reports whether the logout succeeded.
     */
    i_2<Response<Void>> logoutDevice(LogoutData body);


    i_2<User> extendUserExpiration(ExpirationExtendRequest request);

    /**
     * Looks up points for the named layer around the given latitude and longitude.
     */
    i_2<POILocationPoints> getPoiLocationPoints(String layer,
                                                double latitude,
                                                double longitude);

    /**
     * Sends a PointsRequest and yields a User rather than a transaction record.
     */
    i_2<User> requestPoints(PointsRequest pointsRequest);

    /**
     * Both ids are needed to address one Position, the device id and the position id.
     */
    i_2<Position> getPosition(long deviceId,
                              long positionId);

    i_2<Long> getCountValue(long userId);

    i_2<User> createUser(User user);

    i_2<LiveLocationShareResponse> requestLiveLocationShare(LiveLocationShareRequest body);

    /**
     * A paged query: pageNumber and pageSize select the slice, from and to bound the range as
     * strings, and the types and statuses lists narrow the result.
     */
    i_2<List<PointsTransaction>> getPointsTransactions(long pageNumber,
                                                       long pageSize,
                                                       boolean all,
                                                       String from,
                                                       String to,
                                                       List<String> types,
                                                       List<String> statuses);

    i_2<User> updateUser(User user);

    i_2<User> getUserManager(long userId);

    /**
     * Delete calls take the whole model rather than an id and yield a bodiless Response.
     * deleteDevice, deleteGroup, deleteGeofence and deleteNotification have the same shape.
     */
    i_2<Response<Void>> deleteUser(User user);

    i_2<User> registerUser(User user);

    /**
     * Takes the user together with a separate ResetOwnPasswordData payload, and yields a User.
     */
    i_2<User> resetOwnPassword(User user, ResetOwnPasswordData data);

    /**
     * Filters the users reachable from userId by one USER_TYPE value.
     */
    i_2<List<User>> getUsersOfType(long userId, USER_TYPE userType);

    i_2<List<User>> getUsersByUser(long userId);

    i_2<List<User>> searchUsers(SearchQuery searchQuery);

    /**
     * The silent flag is passed through unchanged beside the user id.
     */
    i_2<UserDevicesState> getUserDevicesState(long userId, boolean silent);

    i_2<Driver> createDriver(Driver driver);

    i_2<Driver> updateDriver(Driver driver);

    /**
     * The filter shape shared with getGeofences, getAttributes, getNotifications and getCommands:
     * a device, user and group id plus the refresh and all flags.
     */
    i_2<List<Driver>> getDrivers(long deviceId,
                                 long userId,
                                 long groupID,
                                 boolean refresh,
                                 boolean all);

    i_2<Server> getServer();

    i_2<Server> updateServer(Server server);

    i_2<List<ModelWithPort>> getModelsWithPort();

    /**
     * Addresses the device by id and sends the accumulator values in the body; only the status
     * comes back.
     */
    i_2<Response<Void>> updateDeviceAccumulators(long deviceId, DeviceAccumulators deviceAccumulators);

    /**
     * Devices can be selected by internal ids or by uniqueIds, with a key and value pair as an
     * extra filter, under the same all and userId pair used by getGroups.
     */
    i_2<List<Device>> getFilteredDevices(boolean all,
                                         long userId,
                                         List<Long> ids,
                                         List<String> uniqueIds,
                                         String key,
                                         String value);

    i_2<List<Device>> searchDevices(SearchQuery searchQuery);

    i_2<String> getStringForId(long id);

    i_2<Device> createDevice(Device device);

    i_2<Device> updateDevice(Device device);

    /**
     * Sends a bundle of generic attribute changes and yields the resulting Device.
     */
    i_2<Device> updateDeviceAttributes(DeviceGenericAttributeUpdates deviceAttributeUpdate);

    /**
     * Takes the device and its fuel readings attribute separately, and yields the updated Device.
     */
    i_2<Device> updateDeviceFuelReadings(Device device, DeviceFuelReadingsAttribute deviceFuelReadingsAttribute);

    /**
     * Sends a formula string together with a list of fuel readings, and yields one
     * DeviceFuelReadingAttributeValue.
     */
    i_2<DeviceFuelReadingAttributeValue> getFuelReadingAttribute(String formula, boolean deviceId, List<DeviceFuelReading> deviceFuelReadings);

    i_2<Response<Void>> deleteDevice(Device device);

    /**
     * Takes the new parking mode as well as the id.
     */
    i_2<Device> updateParkingMode(long deviceID,
            boolean parkingMode);

    /**
     * Yields a Device, unlike the delete calls above that yield only a Response.
     */
    i_2<Device> deleteAllPositionsAndEvents(long deviceID);


    /**
     * A batch call: one list of device ids yields a list of DeviceCumPosition entries.
     */
    i_2<List<DeviceCumPosition>> getDeviceCumPositions(List<Long> deviceIds);


    /**
     * Groups and calendars are listed by the same pair of arguments, the all flag and a user id.
     */
    i_2<List<Group>> getGroups(
            boolean all,
            long userId);

    i_2<List<Calendar>> getCalendars(
            boolean all,
            long userId);

    i_2<Group> createGroup(Group group);

    i_2<Group> updateGroup(Group group);

    i_2<Response<Void>> deleteGroup(Group group);

    i_2<List<Geofence>> getGeofences(long deviceId,
                                     long userId,
                                     long groupID,
                                     boolean refresh,
                                     boolean all);
    i_2<Geofence> createGeofence(Geofence geofence);

    i_2<Geofence> updateGeofence(Geofence geofence);

    i_2<Response<Void>> deleteGeofence(Geofence geofence);

    i_2<List<Attribute>> getAttributes(long deviceId,
                                             long userId,
                                             long groupID,
                                             boolean refresh,
                                             boolean all);
    i_2<List<Notification>> getNotifications(long deviceId,
                                             long userId,
                                             long groupID,
                                             boolean refresh,
                                             boolean all);
    i_2<Notification> createNotification(Notification notification);

    i_2<Notification> updateNotification(Notification notification);

    i_2<Response<Void>> deleteNotification(Notification notification);

    i_2<List<Command>> getCommands(long deviceId, long userId,
                                   long groupID,
                                   boolean refresh,
                                   boolean all);

    /**
     * A narrower form of getCommands that needs only the device id.
     */
    i_2<List<Command>> getCommandsByDevice(long deviceId);

    /**
     * Sends one Command and yields a Command.
     */
    i_2<Command> sendCommand(Command command);

    /**
     * The csv and daily flags sit beside the format string, and from and to are passed as strings.
     * The caller therefore formats the dates itself rather than relying on the date-time
     * serializer.
     */
    i_2<Response<List<DeviceBaseReport>>> getDeviceBaseReports(String format,
                                                          long deviceId,
                                                          boolean csv,
                                                          boolean daily,
                                                          String from,
                                                          String to);

    /**
     * Same shape as getDeviceBaseReports, keyed by clientId instead of a device id.
     */
    i_2<Response<List<UserAndDeviceBaseReport>>> getUserAndDeviceReport(String format,
                                                                   long clientId,
                                                                   boolean csv,
                                                                   boolean daily,
                                                                   String from,
                                                                   String to);
    i_2<List<Typed>> getTypes();

    /**
     * Fetches specific positions of one device by their ids, within the from and to range.
     */
    i_2<List<Position>> getPositionsByIds(long deviceId,
                                          List<Long> positions,
                                          String from,
                                          String to);


    /**
     * Permission links travel as a name-to-id map; LinkedHashMap keeps the keys in insertion order
     * when they are iterated. removePermissions takes the same form.
     */
    i_2<Response<Void>> addPermissions(LinkedHashMap<String, Long> object);

    i_2<Response<Void>> removePermissions(LinkedHashMap<String, Long> object);

    /**
     * Positions, events, trips, stops and the period reports share one query shape: a format
     * string, device ids, group ids, a download flag and a from/to range. getEvents adds a list of
     * event type names.
     */
    i_2<Response<List<Position>>> getPositionsReport(String format,
                                                List<Long> deviceIds,
                                                List<Long> groupIds,
                                                boolean download,
                                                String from,
                                                String to);

    i_2<Response<List<Event>>> getEvents(String format,
                                                List<Long> deviceIds,
                                                List<Long> groupIds,
                                                List<String> type,
                                                boolean download,
                                                String from,
                                                String to);

    i_2<Response<List<TripReport>>> getTripReport( String format,
                                         List<Long> deviceIds,
                                         List<Long> groupIds,
                                         boolean download,
                                         String from,
                                         String to);

    i_2<Response<List<StopReport>>> getStopReport( String format,
                                        List<Long> deviceIds,
                                        List<Long> groupIds,
                                        boolean download,
                                        String from,
                                        String to);

    /**
     * The summary, ignition-duration and AC-duration reports add a period string after the from/to
     * range.
     */
    i_2<Response<List<SummaryReport>>> getSummaryReport(String format,
                                              List<Long> deviceIds,
                                              List<Long> groupIds,
                                              boolean download,
                                              String from,
                                              String to,
                                              String period);

    i_2<Response<List<IgnitionDurationReport>>> getIgnitionDurationReport( String format,
                                                       List<Long> deviceIds,
                                                       List<Long> groupIds,
                                                       boolean download,
                                                       String from,
                                                       String to,
                                                       String period);

    i_2<Response<List<AcDurationReport>>> getAcDurationReport( String format,
                                                       List<Long> deviceIds,
                                                       List<Long> groupIds,
                                                       boolean download,
                                                       String from,
                                                       String to,
                                                       String period);

    /**
     * Yields a PublicAPIToken for the given user id.
     */
    i_2<PublicAPIToken> getPublicApiToken(long userId);
}
