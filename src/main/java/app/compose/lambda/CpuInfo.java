/*
 * Holds the runtime's available processor count, read once at class load.
 */
package app.compose.lambda;

public abstract class CpuInfo {

    public static final int processorCount= Runtime.getRuntime().availableProcessors();
}
