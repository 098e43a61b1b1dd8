package io.bidmachine;

import androidx.annotation.NonNull;

/**
 * Info about adapter sdk. {@link #sdkVersion} is version sdk dependency,
 * while {@link #adapterVersion} is version of the adapter class itself
 */
public final class AdapterInfo {

    @NonNull
    private final String name;
    @NonNull
    private final String adapterVersion;
    @NonNull
    private final String classpath;
    @NonNull
    private final String sdkVersion;

    /**
     * All four values are stored as given without validation, so callers must supply non-null
     * strings.
     */
    public AdapterInfo(
            @NonNull String name,
            @NonNull String adapterVersion,
            @NonNull String classpath,
            @NonNull String sdkVersion) {
        this.name = name;
        this.adapterVersion = adapterVersion;
        this.classpath = classpath;
        this.sdkVersion = sdkVersion;
    }

    /**
     * @return version of the adapter
     */
    @NonNull
    public String getAdapterVersion() {
        return adapterVersion;
    }

    /**
     * Fully qualified class name of the adapter, as supplied to the constructor.
     */
    @NonNull
    public String getClasspath() {
        return classpath;
    }

    /**
     * @return network name
     */
    @NonNull
    public String getName() {
        return name;
    }

    /**
     * @return version of the sdk dependency
     */
    @NonNull
    public String getSdkVersion() {
        return sdkVersion;
    }
}
