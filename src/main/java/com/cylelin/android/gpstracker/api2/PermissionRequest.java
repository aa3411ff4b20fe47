/*
 * Turns a Permission into a two-entry map and sends it to api.addPermissions or
 * api.removePermissions, with each result passed through s.r_2.wrap. setPermission must run before
 * either call, since the map is null until then.
 */
package com.cylelin.android.gpstracker.api2;

import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.utils.ClassNameResolver;

import java.util.LinkedHashMap;

public class PermissionRequest {

    private ApiService api;
    private LinkedHashMap<String, Long> permissions;

    public PermissionRequest(ApiService api) {
        this.api = api;
    }

    public i.c.i_2<s.r_2<Void>> addPermissions() {
        return s.r_2.wrap(api.addPermissions(permissions));
    }

    public i.c.i_2<s.r_2<Void>> removePermissions() {
        return s.r_2.wrap(api.removePermissions(permissions));
    }

    // Builds the request body: owner key first, then property key, each mapped to its id.
    public void setPermission(Permission permission) {
        // A fresh map on each call drops the entries of any earlier permission, and LinkedHashMap
        // keeps insertion order. If both resolved keys are equal, the second put overwrites the
        // first and the map holds one entry.
        permissions = new LinkedHashMap<>();
        permissions.put(ClassNameResolver.resolve(permission.getOwnerClass()), permission.getOwnerId());
        permissions.put(ClassNameResolver.resolve(permission.getPropertyClass()), permission.getPropertyId());
    }
}
