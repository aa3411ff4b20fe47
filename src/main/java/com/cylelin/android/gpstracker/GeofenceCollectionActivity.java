/*
 * Lists the user's geofences and lets them be created, edited, previewed, recolored and deleted
 * through an edit dialog and a map drawing screen. On start the calendar presenter loads
 * calendars. showCalendarPage then prepends a placeholder, builds the id-to-calendar map and only
 * afterwards asks the list presenter for geofences, so each adapter built by showGeofences2
 * receives that map. The edit dialog shares state through geofenceType, drawingData and
 * editedGeofence: showEditDialog resets them and seeds them from the geofence's WKT area. Drawing
 * results return through onActivityResult with request 1090 and device search results with 1091,
 * and the save button hands the geofence to the write presenter, whose callbacks update the list.
 */
package com.cylelin.android.gpstracker;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.d_2;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.bkhezry.mapdrawingtools.model.DataModel;
import com.github.bkhezry.mapdrawingtools.model.DrawingOption;
import com.github.dhaval2404.colorpicker.i.a;
import com.github.dhaval2404.colorpicker.model.ColorShape;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerGeofenceComponent;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.GeofenceModule;
import com.cylelin.android.gpstracker.di.module.NetworkModule2;
import com.cylelin.android.gpstracker.di.module.PresenterModule;
import com.cylelin.android.gpstracker.adapters.GeofenceQuickAdapter;
import com.cylelin.android.gpstracker.holders.DialogMultiTextViewSpinnerHolder;
import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.DeviceForGeofenceCreation;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.GeofenceCircle;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.mvp.view.CalendarView;
import com.cylelin.android.gpstracker.mvp.view.GeofenceListView;
import com.cylelin.android.gpstracker.mvp.view.GeofenceView;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofencePresenter;
import com.cylelin.android.gpstracker.utils.ColorHelper;
import com.cylelin.android.gpstracker.utils.GeoUtils;
import com.cylelin.android.gpstracker.utils.UserRoles;

import e.d.c.f_2;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;

import javax.inject.Inject;

public class GeofenceCollectionActivity extends BaseFormActivity implements GeofenceListView,
    GeofenceView, CalendarView {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.buttonAdd)
  FloatingActionButton buttonAdd;

  @Inject
  public GeofenceListPresenter listPresenter;

  @Inject
  public GeofencePresenter writePresenter;

  @Inject
  public CalendarPresenter syncPresenter;

  @Inject
  public User user;

  @Inject
  public AppStates appStates;

  @Inject
  public f_2 jsonParser;

  /**
   * Spinner labels from R.array.geofenceType. selectGeofenceType looks entries up by exact match
   * against upper-case names such as CIRCLE, so the array's spelling decides which index gets
   * selected.
   */
  List<String> geofenceTypes;
  DialogMultiTextViewSpinnerHolder dialogHolder;
  GeofenceQuickAdapter adapter;
  /**
   * Points of the shape being edited. Null means no area has been picked, which openGeofenceView
   * and saveGeofence both reject with a toast.
   */
  DataModel drawingData;

  /**
   * One of the internal keys "geofencePolygon", "geofenceCircle" or "geofencePolyline". Every
   * switch in this class compares against these exact strings.
   */
  private String geofenceType;
  private Geofence editedGeofence;
  /**
   * Insertion-ordered calendars keyed by id, passed to each new adapter. It stays null until
   * showCalendarPage runs.
   */
  private LinkedHashMap<Long, Calendar> calendarMap;
  private List<Calendar> calendars;
  /**
   * Kept across the device search round trip so that onActivityResult knows which shape to draw
   * once a device location comes back.
   */
  DrawingOption.b drawingOption;

  @Override
  public void showGeofenceFilter(List<Geofence> geofences) {
    showGeofences2(geofences);
  }

  @Override
  public void showMessage(String title, String message) {
    showErrorDialog(title, message);
  }

  @Override
  public void showGeofenceEdit(Geofence geofence) {
    // Removes the stale copy by id and appends the updated one, so an edited geofence moves to the
    // end of the list.
    List<Geofence> newData = removeFromAdapter(geofence);
    newData.add(geofence);
    adapter.setNewData(newData);
  }

  @Override
  public void showGeofence(Geofence geofence) {
    // Appends to the current adapter, so showGeofences2 must already have created one.
    adapter.addData(geofence);
  }

  @Override
  public void hideLoading() {
    dismissProgressDialog();
  }

  @Override
  public void showGeofenceRemoved(Geofence geofence) {
    List<Geofence> newData = removeFromAdapter(geofence);
    adapter.setNewData(newData);
  }

  @Override
  public void showGeofences(List<Geofence> geofences) {
    showGeofences2(geofences);
  }

  @Override
  public void showLoading() {
    progressDialog.show();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_collection);
    ButterKnife.bind(this);
    setupToolbar(toolbar, "All Geofences", null, Boolean.TRUE);

    // The component is built from the application component with fresh modules. Injection must
    // finish before attachPresenters and before onStart touches any presenter.
    AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getComponent();
    DaggerGeofenceComponent.Builder builder = DaggerGeofenceComponent.builder();

    builder.appComponent(appComponent);
    builder.geofenceModule(new GeofenceModule());
    builder.networkModule2(new NetworkModule2());
    builder.presenterModule(new PresenterModule());
    builder.activityModule2(new ActivityModule2());
    builder.build().inject(this);
    sendUserRequest(appComponent, user);
    attachPresenters();
    geofenceTypes = Arrays.asList(getResources().getStringArray(R.array.geofenceType));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // reset, setUser and refresh run in this order on every start. The refreshed calendars arrive
    // in showCalendarPage, which then starts the geofence load.
    syncPresenter.reset();
    syncPresenter.setUser(user);
    syncPresenter.refresh();

    // Read-only users get neither the add button nor the scroll and click listeners.
    if(UserRoles.isReadOnly(user)){
      makeViewGone(buttonAdd);
    }else{
      // Clearing first keeps a new scroll listener from stacking on top of the old one each time
      // the activity restarts.
      recyclerView.clearOnScrollListeners();
      recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
          animateFab(buttonAdd, dy);
        }
      });
      buttonAdd.setOnClickListener(this::onAddClicked);
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Mirrors onStart: stops the calendar work and any geofence load or write still in flight.
    syncPresenter.dispose();
    listPresenter.cancelLoading();
    writePresenter.cancelLoading();
  }

  @Override
  public void showGeofencePage(List<Geofence> geofences) {
    showGeofences2(geofences);
  }

  @Override
  public void showDialog(String message, String s) {
    showWarningDialog(message, s);
  }

  @Override
  public void showGeofenceSearch(List<Geofence> geofences) {
    showGeofences2(geofences);
  }

  @Override
  public void showCalendars(List<Calendar> calendars2) {
  }

  @Override
  public void showCalendarPage(List<Calendar> result) {
    // An empty result only shows a toast. The placeholder is still added and geofences still load.
    if (result.isEmpty()) {
      showInfoToast("You don't have Calendars!");
    }
    // The "No Value" placeholder at index 0 is what bindCalendarSpinner selects for geofences
    // without a calendar. add(0, …) changes the caller's list, so that list must be modifiable.
    Calendar zeroCalendar = new Calendar();
    zeroCalendar.setName("No Value");
    result.add(0, zeroCalendar);

    calendars = result;
    calendarMap = new LinkedHashMap<>();

    // If two calendars share an id, the later one replaces the value in the map, but the key keeps
    // the position of its first insertion.
    for(Calendar calendar: calendars){
      calendarMap.put(calendar.getId(), calendar);
    }

    // Geofences are requested only now, so the map handed to the adapter is already filled.
    listPresenter.clearFilters();
    listPresenter.filterByUser(user);
    listPresenter.loadGeofences();
  }

  private void onAddClicked(View v) {
    showEditDialog(new Geofence());
  }

  private void onItemClicked(BaseQuickAdapter adapter, View view, int i) {
    // Reads from the adapter field, not from the listener's parameter of the same name.
    Geofence geofence = this.adapter.getItem(i);
    showEditDialog(geofence);
  }

  private void deleteItem(int i, SweetAlertDialog d) {
    // Only asks the presenter to delete. The row disappears later, when showGeofenceRemoved is
    // called.
    Geofence geofence = adapter.getItem(i);
    writePresenter.setGeofence(geofence);
    writePresenter.deleteGeofence();
    d.dismiss();
  }

  private boolean onItemLongClicked(BaseQuickAdapter adapter, View view, int i) {
    // Returning true consumes the long click, so no regular click fires afterwards.
    showCancelableDialog("Are you sure?", "Can't recover the Geofence.", "Delete!",
        (d) -> deleteItem(i, d));
    return true;
  }

  private List<Geofence> removeFromAdapter(Geofence geofence) {
    // Removes only the first entry whose id equals the given one, comparing with ==. If nothing
    // matches, the list comes back unchanged. The caller passes the result to setNewData.
    List<Geofence> newData = adapter.getData();
    ListIterator<Geofence> iterator = newData.listIterator();
    while (iterator.hasNext()) {
      Geofence model = iterator.next();
      if (model.getId() == geofence.getId()) {
        iterator.remove();
        break;
      }
    }
    return newData;
  }

  private void showGeofences2(List<Geofence> geofences) {
    // Every call builds a new layout manager and adapter and rebinds both click handlers. This is
    // why filter, search, page and full-list results all go through here.
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new GeofenceQuickAdapter(geofences, this.calendarMap);
    adapter.openLoadAnimation();
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(this::onItemClicked);
    adapter.setOnItemLongClickListener(this::onItemLongClicked);
  }

  private void pickColor(Geofence geofence) {
    com.github.dhaval2404.colorpicker.b.a builder = new com.github.dhaval2404.colorpicker.b.a(this);
    builder.d("Geofence Color");
    builder.c(ColorShape.SQAURE);
    // The string passed to the callback is stored under the "color" attribute. startDrawing reads
    // it for the next drawing, and it reaches the server only when the geofence is saved.
    builder.b(new a() {
      @Override
      public void a(int i, String s) {
        geofence.set("color", s);
      }
    });
    builder.e(getSupportFragmentManager());
  }

  private void confirmSave(Geofence geofence, d_2 dialog, View view) {
    // The dialog closes even when saveGeofence rejects the input, because saveGeofence returns
    // without throwing.
    saveGeofence(geofence);
    dialog.dismiss();
  }

  private void openGeofenceView(Geofence geofence) {
    // Before the preview opens, the area is rewritten from the current points. The intent then
    // carries those points, the enum name such as POLYGON and the geofence name.
    if (drawingData == null) {
      showErrorToast("Area not selected or not supported!");
      return;
    }
    switch (geofenceType) {
      case "geofencePolygon":
        editedGeofence.setArea(editedGeofence.polygonToWkt(drawingData.a()));
        break;
      case "geofenceCircle":
        editedGeofence.setArea(editedGeofence.circleToWkt(buildCircle()));
        break;
      case "geofencePolyline":
        editedGeofence.setArea(editedGeofence.polylineToWkt(drawingData.a()));
        break;
      default:
        showErrorToast("Geofence type not supported!");
        return;
    }

    Intent i = new Intent(this, GeofenceViewActivity.class);
    i.putExtra("points", drawingData);
    DrawingOption.b drawingOption = typeToDrawingOption(geofenceType);
    if (drawingOption != null) {
      i.putExtra("data", drawingOption.name());
      i.putExtra("ex_data", geofence.getName());
      startActivity(i);
    } else {
      showErrorToast("Geofence type not supported!");
    }
  }

  private void saveGeofence(Geofence geofence) {
    if (drawingData == null) {
      showErrorToast("Area not selected!");
      return;
    }
    // polylineDistance is kept only for polylines, so switching a geofence to a polygon or circle
    // drops a distance left over from before.
    switch (geofenceType) {
      case "geofencePolygon":
        geofence.setArea(editedGeofence.polygonToWkt(drawingData.a()));
        geofence.getAttributes().remove("polylineDistance");
        break;
      case "geofenceCircle":
        editedGeofence.setArea(editedGeofence.circleToWkt(buildCircle()));
        geofence.getAttributes().remove("polylineDistance");
        break;
      case "geofencePolyline":
        geofence.setArea(editedGeofence.polylineToWkt(drawingData.a()));
        // The distance comes from the dialog's text field, which showEditDialog pre-fills with 25
        // when the geofence has no value.
        geofence.set("polylineDistance", getDoubleValue(dialogHolder.getTxtPolylineDistance()));
        break;
      default:
        showErrorToast("Geofence type not supported!");
        return;
    }
    // Name and description are trimmed and written only after an area check has passed.
    geofence.setName(getTrimmedText(dialogHolder.getTxtName()));
    geofence.setDescription(getTrimmedText(dialogHolder.getTxtName1()));

    writePresenter.setGeofence(geofence);
    // An id of 0 marks a geofence that has never been stored, as with the one built in
    // onAddClicked.
    if (geofence.getId() == 0) {
      writePresenter.createGeofence();
    } else {
      writePresenter.updateGeofence();
    }
  }

  private void refreshDistanceField() {
    DrawingOption.b drawingOption = null;
    // A null type hides the distance row instead of throwing.
    if (geofenceType != null && geofenceType.equals("geofencePolyline")) {
      drawingOption = DrawingOption.b.POLYLINE;
    }
    setDistanceVisible(drawingOption);
  }

  private void askVehicleLocation(DrawingOption.b drawingOption) {
    // The "Vehicle" button opens the device search, and "My location" starts drawing at the user's
    // own coordinates.
    showTwoButtonDialog("Use Vehicle location?", "Search vehicle to create geofence by using that location.", "Vehicle", "My location",
        (d) -> pickDevice(d), (d) -> useVehicleLocation(drawingOption, d));
  }

  private DrawingOption.b typeToDrawingOption(String drawingTool) {
    switch (drawingTool) {
      case "geofencePolygon":
        return DrawingOption.b.POLYGON;
      case "geofenceCircle":
        return DrawingOption.b.CIRCLE;
      case "geofencePolyline":
        return DrawingOption.b.POLYLINE;
    }
    return null;
  }

  private String extractTypeName(String geofenceType) {
    // Drops the 8-character "geofence" prefix, for example "geofenceCircle" → "Circle" → "CIRCLE".
    return geofenceType.substring(8).toUpperCase();
  }

  private String toGeofenceType(String drawingTool) {
    // The inverse of extractTypeName: "POLYLINE" → "P" + "olyline" → "geofencePolyline". An empty
    // string throws in substring(0, 1).
    return "geofence" + drawingTool.substring(0, 1).toUpperCase() + drawingTool.substring(1).toLowerCase();
  }

  private void showEditDialog(Geofence geofence) {
    // Cleared so that the previous dialog's shape and type don't carry over into this one.
    drawingData = null;
    editedGeofence = null;
    geofenceType = null;

    View dialogView = getLayoutInflater().inflate(R.layout.dialog_double_txt_dropdown_submit, null);
    dialogHolder = new DialogMultiTextViewSpinnerHolder(dialogView);

    d_2.a builder = new d_2.a(this);
    d_2 dialog = builder.a();
    dialog.g(dialogView);

    setViewObjectText(dialogHolder.getTxtHeader(), "Geofence Name");
    setViewObjectText(dialogHolder.getTxtHeader1(), "Description");
    setObjectText(dialogHolder.getTxtName(), geofence.getName());
    setObjectText(dialogHolder.getTxtName1(), geofence.getDescription());
    setDoubleOrDefault(dialogHolder.getTxtPolylineDistance(), geofence.getDouble("polylineDistance"), "25");

    setViewObjectText(dialogHolder.getBtn1(), "Edit");
    setViewObjectText(dialogHolder.getBtn2(), "View");
    setViewObjectText(dialogHolder.getBtn3(), "Color");

    dialogHolder.getSpinner().setItems(geofenceTypes);
    // selectGeofenceType also sets geofenceType and drawingData, so it must run before
    // refreshDistanceField reads the type.
    dialogHolder.getSpinner().setSelectedIndex(selectGeofenceType(geofenceTypes, geofence));
    dialogHolder.getSpinner().setOnItemSelectedListener(this::onTypeSelected);

    refreshDistanceField();
    bindCalendarSpinner(geofence);

    dialogHolder.getBtn1().setOnClickListener(this::onEditClicked);
    dialogHolder.getBtn2().setOnClickListener((v) -> onViewClicked(geofence, v));
    dialogHolder.getBtn3().setOnClickListener((v) -> onColorClicked(geofence, v));

    // Assigned to the same object that the View, Color and save handlers capture, so area changes
    // made after drawing land on the geofence that gets saved.
    editedGeofence = geofence;

    if (geofence.getId() == 0L) {
      setViewObjectText(dialogHolder.getDialogHeader(), "Create Geofence");
    } else {
      setViewObjectText(dialogHolder.getDialogHeader(), "Update Geofence");
    }

    dialogHolder.getBtnUpdate().setOnClickListener((v) -> confirmSave(geofence, dialog, v));
    dialog.show();
  }

  private void startDrawing(DrawingOption.b drawingOption, double lat, double lng) {
    // The default fill is blue at alpha 100 of 255, with an opaque blue stroke. Both are replaced
    // when the geofence has a "color" attribute.
    int fillColor = Color.argb(100, 0, 0, 255);
    int strokeColor = Color.rgb(0, 0, 255);
    if (editedGeofence != null && editedGeofence.attributesContainskey("color")) {
      fillColor = ColorHelper.withAlpha(editedGeofence.getString("color"), 100);
      strokeColor = ColorHelper.parseColorAlpha(editedGeofence.getString("color"));
    }
    com.github.bkhezry.mapdrawingtools.model.a mapDrawingActivity = new com.github.bkhezry.mapdrawingtools.model.a();
    mapDrawingActivity.d(lat, lng);
    mapDrawingActivity.c(fillColor);
    mapDrawingActivity.f(strokeColor);
    mapDrawingActivity.g(3);
    mapDrawingActivity.e(false);
    mapDrawingActivity.b(drawingOption);
    Intent newIntent = mapDrawingActivity.a(getApplicationContext());
    // 1090: result of the map drawing screen
    startActivityForResult(newIntent, 1090);
  }

  private GeofenceCircle buildCircle() {
    GeofenceCircle circle = new GeofenceCircle();
    // The center is the first point. For circles seeded by selectGeofenceType, the points are the
    // center plus one point on the edge.
    LatLng latLng = drawingData.a()[0];
    circle.setCenterLatitude(latLng.latitude);
    circle.setCenterLongitude(latLng.longitude);
    circle.setRadius(e.c.a.b.e.a.e(drawingData.a()));
    return circle;
  }

  private void setDistanceVisible(DrawingOption.b drawingOption) {
    // Only POLYLINE shows the distance row. Any other option, including null, hides it.
    if (drawingOption == DrawingOption.b.POLYLINE) {
      dialogHolder.getPolylineLinearLayout().setVisibility(View.VISIBLE);
    } else{
      dialogHolder.getPolylineLinearLayout().setVisibility(View.GONE);
    }
  }

  private int selectGeofenceType(List<String> geofenceType, Geofence geofence) {
    // A null area, or one that matches none of the WKT prefixes below, falls through to polygon at
    // index 0.
    if (geofence.getArea() != null) {
      if (geofence.getArea().startsWith("CIRCLE")) {
        try {
          // drawingData is replaced before parsing, so a ParseException leaves a new DataModel
          // rather than null, and the type is still set from the prefix.
          drawingData = new DataModel();

          GeofenceCircle circle = geofence.circleFromWkt(geofence.getArea());
          List<LatLng> points = new ArrayList<>();
          LatLng centerLatLng = new LatLng(circle.getCenterLatitude(), circle.getCenterLongitude());
          points.add(centerLatLng);
          // second point lies east of the center at the radius distance (km)
          points.add(GeoUtils.destinationPoint(centerLatLng, 90.0, circle.getRadius() / 1000.0));
          drawingData.c((LatLng[]) points.toArray(new LatLng[points.size()]));
          drawingData.b(drawingData.a().length);
        } catch (ParseException ignored) {

        }
        this.geofenceType = "geofenceCircle";
        // indexOf returns -1 when the label array has no exact "CIRCLE" entry.
        return geofenceType.indexOf(extractTypeName(this.geofenceType));
      } else if (geofence.getArea().startsWith("POLYGON")) {
        try {
          drawingData = new DataModel();
          drawingData.c(geofence.polygonFromWkt(geofence.getArea()));
          drawingData.b(drawingData.a().length);
        } catch (ParseException ignored) {

        }
        this.geofenceType = "geofencePolygon";
        return geofenceType.indexOf(extractTypeName(this.geofenceType));
      } else if (geofence.getArea().startsWith("LINESTRING")) {
        try {
          drawingData = new DataModel();
          drawingData.c(geofence.polylineFromWkt(geofence.getArea()));
          drawingData.b(drawingData.a().length);
        } catch (ParseException ignored) {

        }
        this.geofenceType = "geofencePolyline";
        return geofenceType.indexOf(extractTypeName(this.geofenceType));
      }
    }
    this.geofenceType = "geofencePolygon";
    return 0;
  }

  private void attachPresenters() {
    // All three presenters report back to this activity through the view interfaces it implements.
    listPresenter.attachView(this);
    writePresenter.attachView(this);
    syncPresenter.attachView(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only RESULT_OK is handled, so cancelling the drawing or the search keeps the earlier
    // drawingData.
    if (resultCode == RESULT_OK) {
      if (requestCode == 1090 && data != null && data.getExtras() != null) {
        DataModel apiResponse = data.getExtras().getParcelable("points");
        drawingData = apiResponse;

        // The returned shape is written to editedGeofence's area right away, using the type chosen
        // before drawing started.
        switch (geofenceType) {
          case "geofencePolygon":
            editedGeofence.setArea(editedGeofence.polygonToWkt(drawingData.a()));
            break;
          case "geofenceCircle":
            editedGeofence.setArea(editedGeofence.circleToWkt(buildCircle()));
            break;
          case "geofencePolyline":
            editedGeofence.setArea(editedGeofence.polylineToWkt(drawingData.a()));
            break;
          default:
            break;
        }
      } else if (requestCode == 1091 && data != null && data.getExtras() != null) {
        String apiResponse = data.getStringExtra("result_data");
        // Draws with the drawingOption field stored in onEditClicked, because the local value was
        // lost when the search activity took over.
        DeviceForGeofenceCreation device = this.jsonParser.i(apiResponse, DeviceForGeofenceCreation.class);
        startDrawing(drawingOption, device.getLatitude(), device.getLongitude());
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  private void useVehicleLocation(DrawingOption.b drawingOption, SweetAlertDialog d) {
    // Centers the drawing on the user's stored latitude and longitude.
    startDrawing(drawingOption, user.getLatitude(), user.getLongitude());
    d.dismiss();
  }

  private void pickDevice(SweetAlertDialog d) {
    // 1091: result of the device search screen
    openActivityForResult(DeviceSearchActivity.class, 1091);
    d.dismiss();
  }

  private void onTypeSelected(MaterialSpinner v, int position, long id, Object item) {
    // The spinner item, for example "CIRCLE", becomes "geofenceCircle".
    geofenceType = toGeofenceType((String) item);
    refreshDistanceField();
  }

  private void onEditClicked(View v) {
    // Null only for a type outside the three supported keys.
    DrawingOption.b drawingOption = typeToDrawingOption(geofenceType);
    if (drawingOption == null) {
      showErrorToast("Currently it's not supported!");
    } else {
      setDistanceVisible(drawingOption);
      this.drawingOption = drawingOption;
      askVehicleLocation(drawingOption);
    }
  }

  private void onViewClicked(Geofence geofence, View v) {
    openGeofenceView(geofence);
  }

  private void onColorClicked(Geofence geofence, View v) {
    pickColor(geofence);
  }

  /**
   * Selects the geofence's calendar, or the placeholder at index 0 when it has none or none
   * matches. Before calendars have loaded the spinner stays empty. A selection is written to the
   * geofence immediately, not on save.
   */
  public void bindCalendarSpinner(Geofence geofence) {
    int zeroIndex = 0;
    if (calendars == null) {
      return;
    }

    // A calendarId of 0 skips the search. Otherwise the first calendar with a matching id wins.
    if(geofence.getCalendarId() != 0){
      for(int i = 0, size = calendars.size(); i < size; i++){
        if(calendars.get(i).getId() == geofence.getCalendarId()){
          zeroIndex = i;
          break;
        }
      }
    }

    dialogHolder.getSpinnerCalendar().setItems(calendars);
    dialogHolder.getSpinnerCalendar().setSelectedIndex(zeroIndex);
    dialogHolder.getSpinnerCalendar().setOnItemSelectedListener((v, position, id, item) -> {
      geofence.setCalendarId(((Calendar)item).getId());
    });
  }
}
