/*
 * Adapts the app's ApiService interface onto TrackerApi, whose implementation Retrofit generates
 * in the constructor. Each method forwards its arguments to one TrackerApi method and returns that
 * method's i_2 unchanged, with no waiting, mapping or error handling here. Some methods unpack an
 * id from a model object, reorder ids, or add fixed values the caller never supplies. The only
 * state is the delegate built once at construction, so methods may be called in any order once the
 * object exists.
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
import com.cylelin.android.gpstracker.network.ApiService;

import i.c.i_2;

import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Response;
import retrofit2.Retrofit;

public class DelegatingTrackerService implements ApiService {
  /**
   * The delegate every method forwards to; it is assigned once in the constructor and never
   * replaced, so all calls share one Retrofit-built TrackerApi.
   */
  private final TrackerApi api;

  /**
   * Retrofit.create builds a proxy implementing TrackerApi from the given Retrofit's
   * configuration, so base URL, converters and call adapters all come from that instance; create
   * rejects TrackerApi with IllegalArgumentException if it is not an interface.
   */
  public DelegatingTrackerService(Retrofit retrofit) {
    api = retrofit.create(TrackerApi.class);
  }

  /**
   * Splits the credential into username and password and adds a fixed third string, so callers
   * cannot choose that value; getUserDevicesState sends the same string.
   */
  @Override
  public i_2<User> login(LoginCredential loginCredential) {
    return api.createSession(loginCredential.getUsername(),
        loginCredential.getPassword(), "example.fleet.tracker");
  }

  @Override
  public i_2<List<User>> getUsersOfType(long userId, USER_TYPE userType) {
    return api.getUsers(userId, userType);
  }

  @Override
  public i_2<List<User>> getUsersByUser(long userId) {
    return api.getDeviceUsers(userId);
  }

  @Override
  public i_2<List<User>> searchUsers(SearchQuery searchQuery) {
    return api.searchUsers(searchQuery);
  }

  @Override
  public i_2<User> extendUserExpiration(ExpirationExtendRequest expirationExtendRequest) {
    return api.extendUserExpirationTime(expirationExtendRequest);
  }

  /**
   * The id is read from the user and passed separately alongside the whole object; a null user
   * throws NullPointerException before TrackerApi is reached.
   */
  @Override
  public i_2<User> updateUser(User user) {
    return api.updateUser(user.getId(), user);
  }

  @Override
  public i_2<User> getUserManager(long userId) {
    return api.getUserManager(userId);
  }

  /**
   * Issues the same addUser call as createUser; the two entry points send identical requests.
   */
  @Override
  public i_2<User> registerUser(User user) {
    return api.addUser(user);
  }

  @Override
  public i_2<User> setUserExpiration(ExpirationRequest expirationRequest) {
    return api.updateUserExpirationTime(expirationRequest);
  }

  /**
   * Only the user's id is forwarded, paired with the token payload; no other user field is sent.
   */
  @Override
  public i_2<User> updateUserFcmToken(User user, FcmTokenUpdateData fcmTokenUpdateData) {
    return api.updateUserFcmToken(user.getId(), fcmTokenUpdateData);
  }

  @Override
  public i_2<User> requestPoints(PointsRequest pointsRequest) {
    return api.updateUserPoints(pointsRequest);
  }

  /**
   * As with the FCM update, the user object contributes only its id and the password data travels
   * as its own argument.
   */
  @Override
  public i_2<User> resetOwnPassword(User user, ResetOwnPasswordData resetOwnPasswordData) {
    return api.resetOwnPassword(user.getId(), resetOwnPasswordData);
  }

  @Override
  public i_2<User> createUser(User user) {
    return api.addUser(user);
  }

  @Override
  public i_2<List<Group>> getGroups(boolean all, long userId) {
    return api.getGroups(all, userId);
  }

  /**
   * Update and delete methods for groups, geofences, devices, notifications, drivers and users
   * take their id from the passed object, so that object must already carry the id of an existing
   * record.
   */
  @Override
  public i_2<Group> updateGroup(Group group) {
    return api.updateGroup(group.getId(), group);
  }

  @Override
  public i_2<Group> createGroup(Group group) {
    return api.addGroup(group);
  }

  /**
   * Only the group's id is forwarded, and the i_2 wraps a raw Response<Void>, so a caller checks
   * the response status instead of reading a body.
   */
  @Override
  public i_2<Response<Void>> deleteGroup(Group group) {
    return api.deleteGroup(group.getId());
  }

  /**
   * TrackerApi receives deviceId before userId, the reverse of this method's parameters; both are
   * long, so a swapped order compiles silently and sends the ids in the wrong slots.
   */
  @Override
  public i_2<List<Geofence>> getGeofences(long userId, long deviceId, long groupId, boolean all, boolean limited) {
    return api.getGeofences(deviceId, userId, groupId, all, limited);
  }

  @Override
  public i_2<Geofence> updateGeofence(Geofence geofence) {
    return api.updateGeofence(geofence.getId(), geofence);
  }

  @Override
  public i_2<Response<Void>> deleteGeofence(Geofence geofence) {
    return api.deleteGeofence(geofence.getId());
  }

  @Override
  public i_2<Geofence> createGeofence(Geofence geofence) {
    return api.addGeofence(geofence);
  }

  /**
   * Sends just the device id and the flag, not a Device object, unlike updateDevice.
   */
  @Override
  public i_2<Device> updateParkingMode(long deviceId, boolean parkingMode) {
    return api.updateParkingMode(deviceId, parkingMode);
  }

  @Override
  public i_2<List<Device>> searchDevices(SearchQuery searchQuery) {
    return api.searchDevices(searchQuery);
  }

  /**
   * Takes only a device id and yields a Device rather than an empty response.
   */
  @Override
  public i_2<Device> deleteAllPositionsAndEvents(long deviceId) {
    return api.deleteAllPositionsAndEvents(deviceId);
  }

  @Override
  public i_2<Device> createDevice(Device device) {
    return api.addDevice(device);
  }

  @Override
  public i_2<Device> updateDevice(Device device) {
    return api.updateDevice(device.getId(), device);
  }

  @Override
  public i_2<Response<Void>> deleteDevice(Device device) {
    return api.deleteDevice(device.getId());
  }

  @Override
  public i_2<Device> extendDeviceExpiration(ExpirationExtendRequest expirationExtendRequest) {
    return api.extendDeviceExpirationTime(expirationExtendRequest);
  }

  @Override
  public i_2<Device> setDeviceExpiration(ExpirationRequest expirationRequest) {
    return api.updateDeviceExpirationTime(expirationRequest);
  }

  /**
   * Combines the device's id with a separate attribute object; nothing else from deviceToUpdate is
   * sent.
   */
  @Override
  public i_2<Device> updateDeviceFuelReadings(Device deviceToUpdate, DeviceFuelReadingsAttribute attribute) {
    return api.updateFuelReadingsAttribute(deviceToUpdate.getId(), attribute);
  }

  @Override
  public i_2<Device> updateDeviceAttributes(DeviceGenericAttributeUpdates deviceAttributeUpdates) {
    return api.updateDeviceAttributes(deviceAttributeUpdates);
  }

  @Override
  public i_2<Response<Void>> updateDeviceAccumulators(long deviceId, DeviceAccumulators accumulators) {
    return api.updateDeviceAccumulators(deviceId, accumulators);
  }

  /**
   * All filters pass through as given; empty or null lists and strings are not dropped or checked
   * here.
   */
  @Override
  public i_2<List<Device>> getFilteredDevices(boolean all, long userId, List<Long> deviceIds, List<String> groupIds, String devicename, String search) {
    return api.getDevices(all, userId, deviceIds, groupIds, devicename, search);
  }

  /**
   * The report methods forward type, the id lists, the daily flag and the from and to strings
   * without parsing or range checks, so date format and from-before-to rules are up to the caller
   * and TrackerApi.
   */
  @Override
  public i_2<Response<List<Position>>> getPositionsReport(String type, List<Long> deviceIds, List<Long> groupIds, boolean daily, String from, String to) {
    return api.getRouteReport(type, deviceIds, groupIds, daily, from, to);
  }

  @Override
  public i_2<Response<List<Event>>> getEvents(String type, List<Long> deviceIds, List<Long> groupIds, List<String> eventTypes, boolean daily, String from, String to) {
    return api.getEventsReport(type, deviceIds, groupIds, eventTypes, daily, from, to);
  }

  @Override
  public i_2<Response<List<TripReport>>> getTripReport(String type, List<Long> deviceIds, List<Long> groupIds, boolean daily, String from, String to) {
    return api.getTripsReport(type, deviceIds, groupIds, daily, from, to);
  }

  @Override
  public i_2<Response<List<StopReport>>> getStopReport(String type, List<Long> deviceIds, List<Long> groupIds, boolean daily, String from, String to) {
    return api.getStopsReport(type, deviceIds, groupIds, daily, from, to);
  }

  /**
   * The ignition, AC and summary reports also carry a duration string, passed on untouched.
   */
  @Override
  public i_2<Response<List<IgnitionDurationReport>>> getIgnitionDurationReport(String type, List<Long> deviceIds, List<Long> groupIds, boolean daily, String from, String to, String duration) {
    return api.getIgnitionDurationReport(type, deviceIds, groupIds, daily, from, to, duration);
  }

  @Override
  public i_2<Response<List<AcDurationReport>>> getAcDurationReport(String type, List<Long> deviceIds, List<Long> groupIds, boolean daily, String from, String to, String duration) {
    return api.getAcDurationReport(type, deviceIds, groupIds, daily, from, to, duration);
  }

  @Override
  public i_2<Response<List<SummaryReport>>> getSummaryReport(String type, List<Long> deviceIds, List<Long> groupIds, boolean daily, String from, String to, String duration) {
    return api.getSummaryReport(type, deviceIds, groupIds, daily, from, to, duration);
  }

  /**
   * Unlike the device reports, the user and device-base reports filter by a single userId and add
   * delete and email flags instead of id lists.
   */
  @Override
  public i_2<Response<List<UserAndDeviceBaseReport>>> getUserAndDeviceReport(String type, long userId, boolean delete, boolean email, String from, String to) {
    return api.getUsersAndDevicesReport(type, userId, delete, email, from, to);
  }

  @Override
  public i_2<Response<List<DeviceBaseReport>>> getDeviceBaseReports(String type, long userId, boolean delete, boolean email, String from, String to) {
    return api.getDeviceBaseReport(type, userId, delete, email, from, to);
  }

  /**
   * As in getGeofences, deviceId goes before userId, so the order differs from the parameters
   * here.
   */
  @Override
  public i_2<List<Attribute>> getAttributes(long userId, long deviceId, long groupId, boolean all, boolean limited) {
    return api.getComputedAttributes(deviceId, userId, groupId, all, limited);
  }

  @Override
  public i_2<List<Position>> getPositionsByIds(long deviceId, List<Long> positionIds, String from, String to) {
    return api.getPositions(deviceId, positionIds, from, to);
  }

  /**
   * Both ids reach getDeviceLastPosition, so a caller asking for a specific position gets whatever
   * that method returns for the pair.
   */
  @Override
  public i_2<Position> getPosition(long deviceId, long positionId) {
    return api.getDeviceLastPosition(deviceId, positionId);
  }

  @Override
  public i_2<List<DeviceCumPosition>> getDeviceCumPositions(List<Long> positionIds) {
    return api.getDeviceCumPositions(positionIds);
  }

  /**
   * Notifications and commands keep userId first, unlike geofences, attributes and drivers; check
   * each TrackerApi signature before reordering.
   */
  @Override
  public i_2<List<Notification>> getNotifications(long userId, long deviceId, long groupId, boolean all, boolean limited) {
    return api.getNotifications(userId, deviceId, groupId, all, limited);
  }

  @Override
  public i_2<Response<Void>> deleteNotification(Notification notification) {
    return api.deleteNotification(notification.getId());
  }

  @Override
  public i_2<Notification> updateNotification(Notification notification) {
    return api.updateNotification(notification.getId(), notification);
  }

  /**
   * Delegates to getNotificationTypes, so the Typed list is notification types only.
   */
  @Override
  public i_2<List<Typed>> getTypes() {
    return api.getNotificationTypes();
  }

  @Override
  public i_2<Notification> createNotification(Notification notification) {
    return api.addNotification(notification);
  }

  /**
   * Drivers use the deviceId-first order again.
   */
  @Override
  public i_2<List<Driver>> getDrivers(long userId, long deviceId, long groupId, boolean all, boolean limited) {
    return api.getDrivers(deviceId, userId, groupId, all, limited);
  }

  @Override
  public i_2<Driver> updateDriver(Driver driver) {
    return api.updateDriver(driver.getId(), driver);
  }

  @Override
  public i_2<Driver> createDriver(Driver driver) {
    return api.addDriver(driver);
  }

  @Override
  public i_2<List<Command>> getCommands(long userId, long deviceId, long groupId, boolean all, boolean limited) {
    return api.getCommands(userId, deviceId, groupId, all, limited);
  }

  @Override
  public i_2<Command> sendCommand(Command command) {
    return api.sendCommand(command);
  }

  @Override
  public i_2<List<Calendar>> getCalendars(boolean all, long userId) {
    return api.getCalendars(all, userId);
  }

  /**
   * LinkedHashMap keeps the permission entries in insertion order when the map is serialised or
   * iterated.
   */
  @Override
  public i_2<Response<Void>> addPermissions(LinkedHashMap<String, Long> permissions) {
    return api.addPermissions(permissions);
  }

  /**
   * The types and statuses lists pass through as is, and the all flag and from and to bounds are
   * not checked here.
   */
  @Override
  public i_2<List<PointsTransaction>> getPointsTransactions(long userId, long deviceId, boolean all, String from, String to, List<String> types, List<String> statuses) {
    return api.getPointsTransactions(userId, deviceId, all, from, to, types, statuses);
  }

  /**
   * The same map shape as addPermissions goes to deletePermissions.
   */
  @Override
  public i_2<Response<Void>> removePermissions(LinkedHashMap<String, Long> permissions) {
    return api.deletePermissions(permissions);
  }

  /**
   * Returns commands already sent to the device, via getSentCommands, rather than the command
   * catalogue from getCommands.
   */
  @Override
  public i_2<List<Command>> getCommandsByDevice(long id) {
    return api.getSentCommands(id);
  }

  @Override
  public i_2<LiveLocationShareResponse> requestLiveLocationShare(LiveLocationShareRequest data) {
    return api.getLiveLocationShareLink(data);
  }

  /**
   * The whole readings list and the isReverse flag are sent for TrackerApi to compute one
   * attribute value; no calculation happens on this side.
   */
  @Override
  public i_2<DeviceFuelReadingAttributeValue> getFuelReadingAttribute(String type, boolean isReverse, List<DeviceFuelReading> fuelReadings) {
    return api.calculateFuelReadings(type, isReverse, fuelReadings);
  }

  @Override
  public i_2<Response<Void>> logoutDevice(LogoutData logoutData) {
    return api.logoutWithData(logoutData);
  }

  @Override
  public i_2<Server> updateServer(Server server) {
    return api.updateServer(server);
  }

  /**
   * The token comes from generatePublicApiKey, so each call asks for generation rather than a
   * lookup.
   */
  @Override
  public i_2<PublicAPIToken> getPublicApiToken(long userId) {
    return api.generatePublicApiKey(userId);
  }

  @Override
  public i_2<Server> getServer() {
    return api.getServer();
  }

  /**
   * The name is generic, but the call goes to getSupportNumber for the given id.
   */
  @Override
  public i_2<String> getStringForId(long id) {
    return api.getSupportNumber(id);
  }

  /**
   * Likewise, the count comes from getTotalDevicesCount.
   */
  @Override
  public i_2<Long> getCountValue(long id) {
    return api.getTotalDevicesCount(id);
  }

  /**
   * Adds the same fixed string login sends plus a fixed long constant; callers supply only userId
   * and withGroups.
   */
  @Override
  public i_2<UserDevicesState> getUserDevicesState(long userId, boolean withGroups) {
    return api.getUserDevicesState(userId, withGroups, "example.fleet.tracker", 40201251L);
  }

  /**
   * Query text and coordinates go through unchanged; latitude and longitude ranges are not
   * checked.
   */
  @Override
  public i_2<POILocationPoints> getPoiLocationPoints(String query, double latitude, double longitude) {
    return api.searchNearbyPoiPoints(query, latitude, longitude);
  }

  @Override
  public i_2<Response<Void>> updateFcmSwitch(FcmSwitchData fcmSwitchData) {
    return api.updateFcmSwitchData(fcmSwitchData);
  }

  @Override
  public i_2<List<ModelWithPort>> getModelsWithPort() {
    return api.getSupportedPorts();
  }

  /**
   * Only the user's id is sent; as with the other deletes, the result is a bare Response<Void>.
   */
  @Override
  public i_2<Response<Void>> deleteUser(User user) {
    return api.deleteUser(user.getId());
  }
}
