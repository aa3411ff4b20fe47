/*
 * Reports whether one fixed package name appears in a list of six hard-coded names; the list is
 * rebuilt on every call.
 */
package com.cylelin.android.gpstracker;

import java.util.ArrayList;
import java.util.List;

public class PackageVariants {

    public static boolean isKnownVariant() {
        List<String> knownVariants = new ArrayList<>();
        knownVariants.add("com.example.variantone.app");
        knownVariants.add("com.example.varianttwo.app");
		knownVariants.add("com.example.variantthree.app");
        knownVariants.add("com.example.variantfour.app");
        knownVariants.add("com.example.variantfive.app");
        knownVariants.add("com.example.variantsix.app");

        // The queried name is not among the six added, so this returns false.
        return knownVariants.contains("com.example.variantseven.app");
    }

}
