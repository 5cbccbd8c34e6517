/*
 * Bundles the settings of one prediction run: residue code, window sizes up and down, sensitivity
 * and specificity, a substitution matrix, per-position weights, a cluster value and high, medium
 * and low values. Four constructors fill progressively more of these. Fields not passed keep Java
 * defaults: null for code, matrix and weights, and 0 for the numbers. The arrays are stored and
 * returned by reference, so a caller's later changes to them show through this object.
 */
package prediction;

/**
 * Description: PredictionConfig
 */
public class PredictionConfig {

    private double sensitivity;
    private double specificity;
    private String code;
    private int up;
    private int down;
    /**
     * Kept as the array passed in; nothing is copied.
     */
    private int[][] matrix;
    /**
     * If given to UngappedScorer.weightedScore, its length sets how many peptide positions are
     * scored.
     */
    private double[] weights;
    private int cluster;
    private double high;
    private double medium;
    private double low;

    /**
     * Leaves code null and up and down at 0.
     */
    public PredictionConfig(double sensitivity, double specificity, int[][] matrix) {
        this.sensitivity = sensitivity;
        this.specificity = specificity;
        this.matrix = matrix;
    }

    /**
     * weights stays null and cluster, high, medium and low stay 0.
     */
    public PredictionConfig(String code, int up, int down, double sensitivity, double specificity, int[][] matrix) {
        this.code = code;
        this.up = up;
        this.down = down;
        this.sensitivity = sensitivity;
        this.specificity = specificity;
        this.matrix = matrix;
    }

    /**
     * high, medium and low stay 0 with this constructor.
     */
    public PredictionConfig(String code, int up, int down, double sensitivity, double specificity, int[][] matrix, double[] weight, int cluster) {
        this.sensitivity = sensitivity;
        this.specificity = specificity;
        this.code = code;
        this.up = up;
        this.down = down;
        this.matrix = matrix;
        this.weights = weight;
        this.cluster = cluster;
    }

    /**
     * The only constructor that sets every field.
     */
    public PredictionConfig(String code, int up, int down, double sensitivity, double specificity, int[][] matrix, double[] weight, int cluster, double high, double medium, double low) {
        this.sensitivity = sensitivity;
        this.specificity = specificity;
        this.code = code;
        this.up = up;
        this.down = down;
        this.matrix = matrix;
        this.weights = weight;
        this.cluster = cluster;
        this.high = high;
        this.medium = medium;
        this.low = low;

    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public double getMedium() {
        return medium;
    }

    public void setMedium(double medium) {
        this.medium = medium;
    }

    public int getCluster() {
        return cluster;
    }

    public void setCluster(int cluster) {
        this.cluster = cluster;
    }

    public double[] getWeights() {
        return weights;
    }

    public void setWeights(double[] weight) {
        this.weights = weight;
    }

    public String getCode() {
        return code;
    }

    public int getUp() {
        return up;
    }

    public int getDown() {
        return down;
    }

    public double getSensitivity() {
        return sensitivity;
    }

    public double getSpecificity() {
        return specificity;
    }

    public int[][] getMatrix() {
        return matrix;
    }

    public void setSensitivity(double sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setSpecificity(double specificity) {
        this.specificity = specificity;
    }

    public void setMatrix(int[][] matrix) {
        this.matrix = matrix;
    }
}
