/*
 * Computes clustering validation indices for a labelled data matrix and writes each result to the
 * adaptee's text pane and to standard output. ComputeCluster must run first: it copies the labels
 * and derives per-cluster sizes, centroids and member lists, which the internal indices, the
 * stability loop, BHI and BSI read from fields. Stability and BSI build a second set of cluster
 * fields from each column-deleted labelling through ComputeCluster2, compare it with the first,
 * then null it again. RandIndex also stores the Jaccard and Minkowski values in fields that their
 * getters return. Point distances use the measure chosen by setMeasure.
 */
package CalraVio;

/**ClusterValidation.java 
 * Validates the partition of the features
 */

class ClusterValidation {
    /**
     * Receives every report line through jTextPane_setText; the integer passed with each line is
     * forwarded unchanged.
     */
    CalraVio_2 adaptee;
    /**
     *	Cluster results: ClusterNumber[k]: number of elements in cluster k
     *	ClusterCentroid[k][j]: No. k cluster centroid column j 
     *  ClusterLabel[i]: Gene i belongs to cluster no. ClusterLabel[i]
     *  assignment[k][i]: No. i gene in cluster k
     */
    int[] ClusterNumber;
    double[][] ClusterCentroid;
    int[] ClusterLabel;
    /**
     * Row k of assignment has exactly ClusterNumber[k] entries, filled with row indices in
     * ascending order because the filling loop walks the rows in order.
     */
    int[][] assignment;
    /**
     * Labels must lie in 0..no_cluster-1; any other label makes ComputeCluster index outside
     * ClusterNumber and throw.
     */
    int no_cluster;

    /**
     *  Clustering input
     */
    double[][] data;
    /**
     * Held by reference: ComputeCluster assigns the caller's array rather than copying it, so
     * later changes by the caller show up in every index.
     */
    int no_row;
    int no_col;
    // Set once ComputeCluster has run
    boolean isRunComputeCluster = false;

    /**
     *  Results obtained by reclustering without one data column
     *  Used in stability measures.
     */
    int[] ClusterNumber2 = null;
    double[][] ClusterCentroid2 = null;
    int[] ClusterLabel2 = null;
    int[][] assignment2 = null;
    /**
     * Cluster count passed to the last ComputeCluster2 call; it sizes the second set of arrays.
     */
    int no_cluster2;

    // Select distance measure. 0 euclidean; 1 pearson; 2 manhattan; 3: maximum component
    int measure_id = 0;
    // Jaccard coefficient
    double jc;
    // Minkowski
    double minkowski;
    
    
     /* -------------------------Public------------------------------
     * 
     * ClusterValidation()
     * setMeasure(int measure_id)
     * ComputeCluster()
     * ReportInternalIndex()
     * ReportCompareClusters()
     * ReportStability()
     * ReportBiologicalIndex()
     * BHI()
     * JaccardCoefficient()
     * Minkowski()
     * RandIndex()
     * adjRandIndex()
     * 
     * 
     * -----------------------private------------------------------
     * 
     * ComputeCluster2()
     * BSI()
     * Stability()
     * DunnIndex()
     * Connectivity()
     * getNeighborsLabel()
     * WithinClusterVar()
     * SilhouetteWidth()
     * square()
     * min()
     * max()
     * distance()
     * distanceToCentroid()
     * distanceBetweenCentroid()
     * 
     */

    /* ------------------------- Initialization ------------------------------ */

    ClusterValidation (CalraVio_2 adaptee) {
        super();
        this.adaptee=adaptee;
    }
    /**
     * Any value outside 0..3 matches no case in the distance methods, so every distance then comes
     * out as 0.
     */
    public void setMeasure(int measure_id) {
        this.measure_id=measure_id;
    }
    
     /**
     * Main function
     * Given Cluster output, summarize ClusterNumber No. of elements in cluster k
     */

    public void ComputeCluster(double[][] data, int no_row, int no_col, int[] ClusterLabel_in, int no_cluster) {
        int i, j;

        // Only a message is printed; the method still builds all fields, so a one-cluster run
        // continues into the indices.
        if (no_cluster <= 1) {
            System.out.println("There is only one or no cluster!");		// exception handling
        }

        // Step1 get data
        this.ClusterLabel = new int[no_row];
        // Only the first no_row labels are copied, so later edits to the caller's array do not
        // change the stored labels.
        System.arraycopy(ClusterLabel_in, 0, ClusterLabel, 0, no_row);

        this.data = data;
        this.no_row = no_row;
        this.no_col = no_col;
        this.no_cluster = no_cluster;

        // Step 2 Compute the Cluster info: number of element in each cluster.
        ClusterNumber = new int[no_cluster];
        ClusterCentroid = new double[no_cluster][no_col];
        int[] tClusterNumber = new int[no_cluster];
        // First pass: count members and add each row into its cluster's running sum; e.g. rows
        // (1,2) and (3,4) in cluster 0 give count 2 and sum (4,6).
        for (i = 0; i < no_row; i++) {
            ClusterNumber[ClusterLabel[i]]++;
            for (j = 0; j < no_col; j++) {
                ClusterCentroid[ClusterLabel[i]][j] += data[i][j];
            }
        }
        assignment = new int[no_cluster][];
        for (i = 0; i < no_cluster; i++) {
            assignment[i] = new int[ClusterNumber[i]];
            for (j = 0; j < no_col; j++) {			// Compute the centroid
                // Turns each sum into a mean, so the example above becomes centroid (2,3); an
                // empty cluster has count 0 and gets NaN entries from the double division, plus a
                // zero-length assignment row.
                ClusterCentroid[i][j] = ClusterCentroid[i][j] / ClusterNumber[i];
            }
        }
        // Second pass uses tClusterNumber as a per-cluster write cursor; labels [1,0,1] give
        // assignment[0] = {1} and assignment[1] = {0,2}.
        for (i = 0; i < no_row; i++) {
            int atlabel = ClusterLabel[i];
            assignment[atlabel][tClusterNumber[atlabel]] = i;
            tClusterNumber[atlabel]++;
        }
        tClusterNumber = null;

        // Only BHI checks this flag; the other indices read the fields without testing it.
        isRunComputeCluster = true;
    }

    /* ------------------------- Internal Validation ------------------------------ */

    public void ReportInternalIndex() {
        // knn for Connectivity
        int knn = 10;
        // knn = 10 means getNeighborsLabel reads sorted positions 1 to 10, so the data needs more
        // than 10 rows.
        double dunn = DunnIndex();
        double conn = Connectivity(knn);
        double var = WithinClusterVar();
        double sw = SilhouetteWidth();

        // output
        adaptee.jTextPane_setText("\n Clustering Validation: Internal Index, k=" + no_cluster, 3);
        // Each value is rounded to four decimals: 0.123456 times 10000 rounds to 1235, which
        // divided by 10000.0 prints as 0.1235.
        adaptee.jTextPane_setText("\n  (1) Connectivity [0, +inf], min:\t" + Math.round(conn * 10000) / 10000.0, 1);
        adaptee.jTextPane_setText("\n  (2) Dunn Index [0, +inf], max:\t" + Math.round(dunn * 10000) / 10000.0, 1);
        adaptee.jTextPane_setText("\n  (3) Silhouette Width [-1, 1], max:\t" + Math.round(sw * 10000) / 10000.0, 1);
        adaptee.jTextPane_setText("\n  (4) Within-Cluster Variance [0, +inf], min:\t" + Math.round(var * 10000) / 10000.0, 1);
        adaptee.jTextPane_setText("\n", 3);

        System.out.println("\nConn\tDunn\tSilhouette\twcVar");
        System.out.println(Math.round(conn * 10000) / 10000.0 + " " + Math.round(dunn * 10000) / 10000.0 + " " + Math.round(sw * 10000) / 10000.0 + " " + Math.round(var * 10000) / 10000.0);
    }

    /* ------------------------- External Validation ------------------------------ */

    /*
     * Report four external clustering indices.
     * Only output four numbers of the current clustering. 
     */
    public void ReportCompareClusters(int[] ClusterLabelU, int[] ClusterLabelV, int no_clusterU, int no_clusterV, int no_row) {
        // Compute four external indices
        double rand = RandIndex(ClusterLabelU, ClusterLabelV, no_row);
        // RandIndex must come before the two getters below, because it is what stores jc and
        // minkowski; the k shown in the heading is this.no_cluster, not the counts passed in.
        double adjrand = adjRandIndex(ClusterLabelU, ClusterLabelV, no_clusterU, no_clusterV, no_row);
        double jc = JaccardCoefficient();
        double minkowski = Minkowski();

        adaptee.jTextPane_setText("\n Clustering Validation: Comparing Partitions, k=" + no_cluster, 3);
        adaptee.jTextPane_setText("\n  (1) Rand Index [0, 1], max:\t" + Math.round(rand * 10000) / 10000.0, 1);
        adaptee.jTextPane_setText("\n  (2) Adjusted Rand Index [0, 1], max:\t" + Math.round(adjrand * 10000) / 10000.0, 1);
        adaptee.jTextPane_setText("\n  (3) Jaccard Coefficient [0, 1], max:\t" + Math.round(jc * 10000) / 10000.0, 1);
        adaptee.jTextPane_setText("\n  (4) Minkowski [0, +inf], min:\t" + Math.round(minkowski * 10000) / 10000.0, 1);
        adaptee.jTextPane_setText("\n", 3);
        System.out.println("\nRand\tJaccard\tMinikowski\tAdjRand");
        System.out.println(Math.round(rand * 10000) / 10000.0 + " " + Math.round(jc * 10000) / 10000.0 + " " + Math.round(minkowski * 10000) / 10000.0 + " " + Math.round(adjrand * 10000) / 10000.0);
    }

    /* ------------------------- Stability ------------------------------ */

    // Input: no_cluster2, ClusterLabel_in
    // Output APN AD ADM FOM
    // ClusterLabel_in[i][j]: cluster of element i in the clustering obtained without column j.
    public void ReportStability(int[][] ClusterLabel_in, int no_cluster2) {
        // For each column i, column i of ClusterLabel_in is the labelling obtained without that
        // column; ComputeCluster2 builds the second fields from it, Stability compares them with
        // the first clustering, and the four sums are averaged over no_col.
        double APN = 0;
        double AD = 0;
        double ADM = 0;
        double FOM = 0;
        double[] measure = new double[4];
        // ClusterLabel_in is read as [row][column], so it needs no_row rows with at least no_col
        // entries each.
        int[] ClusterLabelDel = new int[no_row];

        for (int i = 0; i < no_col; i++) {
            for (int j = 0; j < no_row; j++) {
                ClusterLabelDel[j] = ClusterLabel_in[j][i];
            }
            ComputeCluster2(ClusterLabelDel, no_cluster2);
            measure = Stability(i);
            APN += measure[0];
            AD += measure[1];
            ADM += measure[2];
            FOM += measure[3];

            // The second fields are cleared after each column so that the next ComputeCluster2
            // call rebuilds them from that column's labels only.
            ClusterLabel2 = null;
            ClusterNumber2 = null;
            ClusterCentroid2 = null;
            assignment2 = null;
        }
        measure[0] = APN / no_col;
        measure[1] = AD / no_col;
        measure[2] = ADM / no_col;
        measure[3] = FOM / no_col;

        adaptee.jTextPane_setText("\n Clustering Validation: Stability, k=" + no_cluster, 3);
        adaptee.jTextPane_setText("\n  (1) APN (Average Proportion of Non-overlap) [0, 1], min:\t" + Math.round(measure[0] * 10000) / 10000.0, 1);
        adaptee.jTextPane_setText("\n  (3) AD (Average Distance) [0, +inf], min:\t" + Math.round(measure[1] * 10000) / 10000.0, 1);
        adaptee.jTextPane_setText("\n  (4) ADM (Average Distance between Means) [0, +inf], min:\t" + Math.round(measure[2] * 10000) / 10000.0, 1);
        adaptee.jTextPane_setText("\n  (2) FOM (Figure of Merit) [0, +inf], min:\t" + Math.round(measure[3] * 10000) / 10000.0, 1);
        adaptee.jTextPane_setText("\n", 3);

        System.out.println("\nAPN\tAD\tADM\tFOM");
        System.out.println(Math.round(measure[0] * 10000) / 10000.0 + " " + Math.round(measure[1] * 10000) / 10000.0 + " " + Math.round(measure[2] * 10000) / 10000.0 + " " + Math.round(measure[3] * 10000) / 10000.0);

        ClusterLabelDel = null;
        measure = null;
    }

    /* ------------------------- Biological Indices ------------------------------ */

    /**Three input for Biological Significance.
     * 
    * FID[no_row_in][no_element_in]: functional or regulatory classes of each gene.
    * FID[i][j]: gene i belongs to the No. FID[i][j] category.
    * There can be more than one classes for each gene.
    * no_element[i]: the number of functional category for each gene.
    *
    * Reports BHI and BSI.
    */
    
    public void ReportBiologicalIndex(int[][] FID, int[] no_element, int[][] ClusterLabel_in) {
        // BHI uses only the clustering built by ComputeCluster, while BSI also walks every
        // column-deleted labelling in ClusterLabel_in.
        double bhi = BHI(FID, no_element);
        double bsi = BSI(FID, no_element, ClusterLabel_in);

        adaptee.jTextPane_setText("\n Clustering Validation: Biological Index, k=" + no_cluster, 3);
        adaptee.jTextPane_setText("\n  (1) BHI (Biological Homogeneity Index) [0, 1], max:\t" + Math.round(bhi * 10000) / 10000.0, 1);
        adaptee.jTextPane_setText("\n  (2) BSI (Biological Stability Index) [0, 1], max:\t" + Math.round(bsi * 10000) / 10000.0, 1);
        System.out.println("BHI\tBSI");
        System.out.println(Math.round(bhi * 10000) / 10000.0 + " " + Math.round(bsi * 10000) / 10000.0);
    }

    // Reclustering to compute the ClusterInfo excluding one data column
    // Similar to ComputeCluster.
    // Compute the ClusterLabel2, ClusterNumber2, assignment2, ClusterCentroid2.
    private void ComputeCluster2(int[] ClusterLabel_in, int no_cluster2) {
        // Same steps as ComputeCluster applied to the second fields; it reuses data, no_row and
        // no_col stored by ComputeCluster, so that call must come first.
        int i, j;

        if (no_cluster2 <= 1) {
            System.out.println(" no single cluster!");		// exception handling
        }
        // Only a message; Stability's cross table is sized no_cluster by no_cluster, so
        // second-clustering labels at or above no_cluster would index outside it.
        if (no_cluster2 != no_cluster) {
            System.out.println(" no cluster!");
        }

        this.ClusterLabel2 = new int[no_row];
        System.arraycopy(ClusterLabel_in, 0, ClusterLabel2, 0, no_row);
        this.no_cluster2 = no_cluster2;

        ClusterNumber2 = new int[no_cluster2];
        ClusterCentroid2 = new double[no_cluster2][no_col];
        int[] tClusterNumber = new int[no_cluster2];
        for (i = 0; i < no_row; i++) {
            ClusterNumber2[ClusterLabel2[i]]++;
            for (j = 0; j < no_col; j++) {
                ClusterCentroid2[ClusterLabel2[i]][j] += data[i][j];
            }
        }
        assignment2 = new int[no_cluster2][];
        for (i = 0; i < no_cluster2; i++) {
            assignment2[i] = new int[ClusterNumber2[i]];
            for (j = 0; j < no_col; j++) {
                ClusterCentroid2[i][j] = ClusterCentroid2[i][j] / ClusterNumber2[i];
            }
        }
        for (i = 0; i < no_row; i++) {
            int atlabel = ClusterLabel2[i];
            assignment2[atlabel][tClusterNumber[atlabel]] = i;
            tClusterNumber[atlabel]++;
        }
        tClusterNumber = null;
    }

    // Biological Homogeneity Index
    public double BHI(int[][] FID, int[] no_element) {
        // For each cluster, counts member pairs sharing at least one non-zero category and divides
        // by the pair count of its annotated members, nk(nk-1)/2; e.g. 3 annotated genes with 2
        // matching pairs give 2*2/(3*2) = 0.667. The sum is divided by no_cluster, so clusters
        // with fewer than two annotated genes still count in the average.
        int Ck_genei = 0;
        int Ck_genej = 0;
        int nk = 0;
        int nk2 = 0;
        int count = 0;
        double bhi = 0;
        double bhi2 = 0;

        if (isRunComputeCluster) {
            for (int k = 0; k < no_cluster; k++) {
                nk = 0;
                count = 0;
                // genei, genej is the No. of gene in current cluster.
                for (int i = 0; i < ClusterNumber[k]; i++) {
                    for (int j = i + 1; j < ClusterNumber[k]; j++) {
                        Ck_genei = assignment[k][i];
                        Ck_genej = assignment[k][j];
                        for (int s = 0; s < no_element[Ck_genei]; s++) {
                            for (int t = 0; t < no_element[Ck_genej]; t++) {
                                int Bi = FID[Ck_genei][s];
                                int Bj = FID[Ck_genej][t];
                                // On the first shared non-zero category both indices jump to their
                                // limits, ending both inner loops so each pair is counted at most
                                // once.
                                if (Bi == Bj && Bi != 0) {
                                    count++;
                                    s = no_element[Ck_genei];
                                    t = no_element[Ck_genej];
                                }
                            }
                        }
                    }
                    // A gene whose only category is 0 counts as unannotated and is later taken out
                    // of the cluster's size.
                    if ((no_element[assignment[k][i]] == 1) && (FID[assignment[k][i]][0] == 0)) {
                        nk++;
                    }
                }
                // nk counts the annotated genes of the cluster; a cluster with fewer than two adds
                // nothing.
                nk = ClusterNumber[k] - nk;
                nk2 = ClusterNumber[k] - nk2;

                if (nk > 1)
                    bhi = bhi + 2.0 * count / (((double) nk) * (nk - 1));
                bhi2 = bhi2 + 2.0 * count / (((double) nk2) * (nk2 - 1));
            }
            bhi = bhi / no_cluster;
            bhi2 = bhi2 / no_cluster;
            // Both branches return bhi, which stays 0 when ComputeCluster has not run.
            return bhi;
        } else {
            return bhi;
        }
    }

    //Biological Stability Index
    private double BSI(int[][] FID, int[] no_element, int[][] ClusterLabel_in) {
        // ClusterLabelDel: clustering without one data column
        int[] ClusterLabelDel = new int[no_row];
        // No. of functional category 
        int noFunctionalCluster = 0;
        // Grab the number of functional category
        int[] TempClusterNumber = new int[200];
        int i;
        int j;

        // Tallies genes per category id in a fixed 200-slot table, so every id in FID must be
        // below 200.
        for (i = 0; i < no_row; i++) {
            for (j = 0; j < no_element[i]; j++) {
                TempClusterNumber[FID[i][j]]++;
            }
        }
        // The number of categories is one more than the highest id that has genes.
        for (i = 0; i < 200; i++) {
            if (TempClusterNumber[i] != 0) {
                // Keeps the last non-empty slot, so ids {0, 3, 7} give noFunctionalCluster = 8.
                noFunctionalCluster = i + 1;
            }
        }

        System.out.println(": \t FunctionalCluster: " + noFunctionalCluster);
        // Create Functional Cluster
        int[] FunctioanlClusterNumber = new int[noFunctionalCluster];
        // Recounts the same tally at its exact size, then lists each category's genes with a write
        // cursor, as ComputeCluster does for clusters; a gene listing one id twice appears twice
        // in that category.
        for (i = 0; i < no_row; i++) {
            for (j = 0; j < no_element[i]; j++) {
                FunctioanlClusterNumber[FID[i][j]]++;
            }
        }
        int[][] FunctioanlAssignment = new int[noFunctionalCluster][];
        for (i = 0; i < noFunctionalCluster; i++) {
            FunctioanlAssignment[i] = new int[FunctioanlClusterNumber[i]];
        }
        TempClusterNumber = null;
        TempClusterNumber = new int[noFunctionalCluster];
        for (i = 0; i < no_row; i++) {
            for (j = 0; j < no_element[i]; j++) {
                int atlabel = FID[i][j];
                FunctioanlAssignment[atlabel][TempClusterNumber[atlabel]] = i;
                TempClusterNumber[atlabel]++;
            }
        }
        TempClusterNumber = null;
        int noUsedCategory = 0;
        // Counts categories with id 1 or above that hold genes; this count is the divisor for each
        // column's value, and when it is 0 the division gives NaN.
        for (i = 1; i < noFunctionalCluster; i++) if (FunctioanlClusterNumber[i] > 0) noUsedCategory++;

        // Compute Gkh(Bk) for same functional category but different clusters
        double sum = 0;
        double value = 0;
        double bsi = 0;
        int nBk = 0;
        int u, v;
        int count;
        int gene_u, gene_v;

        // For each clustering obtained without one column
        for (int j2 = 0; j2 < no_col; j2++) {
            for (int k = 0; k < no_row; k++) {
                ClusterLabelDel[k] = ClusterLabel_in[k][j2];
            }
            value = 0;
            // Category 0 and ids with no genes are skipped, and left out of the divisor below as well.
            for (i = 1; i < noFunctionalCluster; i++) {
                if (FunctioanlClusterNumber[i] == 0) continue;
                // Rebuilt for every category because the second fields are nulled at the end of
                // each category pass; within one column the labels passed are the same each time.
                ComputeCluster2(ClusterLabelDel, no_cluster);

                ///   看看哪些genes 落在這個 reclustered (h) & filtered clusters 的交集
                sum = 0;

                // For each pair of genes in category i, count is the overlap between the first
                // gene's original cluster and the second gene's reclustered cluster, found by
                // comparing every member pair; e.g. original {1,4,6} and reclustered {4,6,9} give
                // count 2, nFul 3, adding 2*2/3 = 1.333.
                for (int s = 0; s < FunctioanlClusterNumber[i]; s++) {
                    for (int t = s + 1; t < FunctioanlClusterNumber[i]; t++) {
                        int Fk_genei = FunctioanlAssignment[i][s];	// Current geni's
                        int Fk_genej = FunctioanlAssignment[i][t];
                        // cluster u and v (re-clustered and filtered)
                        int nFul = ClusterNumber[ClusterLabel[Fk_genei]];
                        count = 0;
                        // gene_u: gene of cluster u
                        for (u = 0; u < ClusterNumber[ClusterLabel[Fk_genei]]; u++) {
                            // gene_v: gene of cluster v
                            for (v = 0; v < ClusterNumber2[ClusterLabelDel[Fk_genej]]; v++) {
                                gene_u = assignment[ClusterLabel[Fk_genei]][u];
                                gene_v = assignment2[ClusterLabelDel[Fk_genej]][v];
                                if (gene_u == gene_v) {
                                    count++;
                                }
                            }
                        }
                        sum = sum + 2.0 * count / nFul;
                    }
                }
                nBk = FunctioanlClusterNumber[i];
                // The pair sum is scaled by nBk(nBk-1) for the category's size nBk, and each
                // category adds its share to this column's value.
                value = value + sum / (nBk * (nBk - 1));
                ClusterLabel2 = null;
                ClusterNumber2 = null;
                assignment2 = null;
            }
            // Each column adds the mean over used categories; dividing by no_col afterwards gives
            // the average over columns.
            bsi = bsi + value / noUsedCategory;
        }

        bsi = bsi / no_col;
        ClusterLabelDel = null;
        TempClusterNumber = null;
        FunctioanlClusterNumber = null;
        FunctioanlAssignment = null;
        return bsi;
    }

    // Internal Stability: APN, AD, ADM, FOM
    // Output measure
    private double[] Stability(int del) {
        double sum;
        sum = 0;
        int[][] CrossTable = new int[no_cluster][no_cluster];
        double[] measure = new double[4];
        double a = 0;
        double APN;
        double AD;
        double ADM;
        double FOM;
        APN = 0;
        AD = 0;
        ADM = 0;
        FOM = 0;

        int i;
        int j;
        int k;
        // Compute the CrossTable
        for (i = 0; i < no_row; i++) {
            // CrossTable[u][v] counts rows whose original label is u and whose column-deleted
            // label is v.
            int u = ClusterLabel[i];
            int v = ClusterLabel2[i];
            CrossTable[u][v]++;
        }
        for (i = 0; i < no_row; i++) {
            // APN term: the fraction of i's original cluster that is not in the cell it shares
            // with i's new label; a cluster of 4 with 3 in that cell adds 1 - 3/4 = 0.25.
            APN += (1.0 - (double) CrossTable[ClusterLabel[i]][ClusterLabel2[i]] / (double) ClusterNumber[ClusterLabel[i]]);
            a = 0;
            for (j = 0; j < ClusterNumber[ClusterLabel[i]]; j++) {
                for (k = 0; k < ClusterNumber2[ClusterLabel2[i]]; k++) {
                    // AD term: mean distance over every pairing of a member of i's original
                    // cluster with a member of its new cluster, i itself included on both sides.
                    a += distance(assignment[ClusterLabel[i]][j], assignment2[ClusterLabel2[i]][k]);
                }
            }
            a /= (ClusterNumber[ClusterLabel[i]] * ClusterNumber2[ClusterLabel2[i]]);
            AD += a;

            // ADM term: distance between the centroid of i's original cluster and the centroid of
            // its new cluster.
            ADM += distanceBetweenCentroid(i, i);
        }
        // FOM sums, for each member of each new cluster, distanceToCentroidDEL in the deleted
        // column; the outer loop bound is no_cluster.
        for (i = 0; i < no_cluster; i++) {
            for (j = 0; j < ClusterNumber2[i]; j++) {
                FOM += distanceToCentroidDEL(assignment2[i][j], del);
            }
        }

        measure[0] = APN / no_row;
        measure[1] = AD / no_row;
        measure[2] = ADM / no_row;
        // Root mean of the FOM sum times sqrt(n/(n-k)); with n = 100, k = 4 and sum 25 this is
        // sqrt(0.25) * sqrt(100/96) = 0.5 * 1.0206 = 0.5103.
        measure[3] = Math.sqrt(FOM / no_row) * Math.sqrt(((double) no_row) / (no_row - no_cluster));
        CrossTable = null;
        return measure;
    }

    /* ------------------------- Internal Indices ------------------------------ */
    
    // Dunn's index
    private double DunnIndex() {
        // Dunn index: diam is the largest distance between two members of any one cluster, and
        // mind the smallest distance between members of different clusters; the result is
        // mind/diam. If no cluster has two members, diam stays 0 and the quotient is Infinity for
        // a positive mind.
        double diam = 0;
        double diamold = 0;
        int i = 0;
        int j = 0;
        int k = 0;
        int l = 0;

        for (i = 0; i < no_cluster; i++) {
            for (j = 0; j < ClusterNumber[i]; j++) {
                for (k = j + 1; k < ClusterNumber[i]; k++) {
                    diam = max(diam, distance(assignment[i][j], assignment[i][k]));
                }
            }
        }
        // 1E10 is the start value; with a single cluster there are no cross-cluster pairs and mind
        // stays 1E10.
        double mind = 1E10;
        for (i = 0; i < no_cluster; i++) {
            for (j = 0; j < ClusterNumber[i]; j++) {
                for (k = i + 1; k < no_cluster; k++) {
                    for (l = 0; l < ClusterNumber[k]; l++) {
                        mind = min(mind, distance(assignment[i][j], assignment[k][l]));
                    }
                }
            }
        }
        return mind / diam;
    }

    // Connectivity (KNN, neighbors weighted by reciprocal rank)
    private double Connectivity(int knn) {
        // Each of a point's knn nearest neighbours that sits in another cluster adds 1/rank, rank
        // running 1..knn; neighbours at ranks 1 and 3 add 1 + 1/3 = 1.333. The total over all
        // points is returned without averaging, so one point adds at most 1 + 1/2 + ... + 1/10 =
        // 2.929.
        int[] neighborsLabel = new int[knn];
        int atlabel;
        double con = 0;
        double sum = 0;
        for (int i = 0; i < no_row; i++) {
            con = 0;
            atlabel = ClusterLabel[i];
            // The array allocated above is replaced by the one getNeighborsLabel returns.
            neighborsLabel = getNeighborsLabel(i, knn);
            for (int j = 0; j < knn; j++) {
                if (atlabel != neighborsLabel[j]) {
                    con += 1.0 / (j + 1.0);
                }
            }
            sum += con;
        }
        return sum;
    }

    private int[] getNeighborsLabel(int xi, int knn) {
        int[] neighborsLabel = new int[knn];
        double[] dis = new double[no_row];
        int[] index = new int[no_row];
        for (int i = 0; i < no_row; i++) {
            // Distances are taken to every row, xi included, so xi's own zero distance is among
            // them.
            dis[i] = distance(xi, i);
        }

        StatMath sm = new StatMath();

        index = sm.getSortIndex(dis, no_row);

        // index[0] is the element itself
        for (int i = 0; i < knn; i++) {
            // Positions 1 to knn of the sorted index are read, so index must have more than knn
            // entries.
            neighborsLabel[i] = ClusterLabel[index[i + 1]];
        }
        return neighborsLabel;
    }

    // Within-clustern variance / Within-cluster sum of squares
    private double WithinClusterVar() {
        // Adds each point's value from distanceToCentroid against its own centroid, then takes the
        // square root of the mean; values 1, 2, 3 over 3 points give sqrt(2) = 1.414.
        double variance = 0;
        for (int i = 0; i < no_row; i++) {
            variance += distanceToCentroid(i);
        }
        variance = Math.sqrt(variance / ((double) no_row));
        return variance;
    }

    // Silhouette width
    private double SilhouetteWidth() {
        // Per point: a is the mean distance to the other members of its cluster, and b the
        // smallest mean distance to any other non-empty cluster; the point adds (b - a)/max(a, b),
        // and the sum is averaged over rows. With a = 2 and b = 5 the point adds 0.6.
        double s = 0;
        double a = 0;
        double b = 1E10;
        double btemp = 0;
        for (int i = 0; i < no_row; i++) {
            a = 0;
            // b starts at 1E10 for each point, so with only one cluster b stays there and each
            // point adds nearly 1.
            b = 1E10;
            int atlabel = ClusterLabel[i];
            for (int j = 0; j < ClusterNumber[atlabel]; j++) {
                if (assignment[atlabel][j] != i) {
                    a += distance(assignment[atlabel][j], i);
                }
            }
            // A singleton cluster skips the division, leaving a at 0.
            if (ClusterNumber[atlabel] != 1) {
                a = a / (ClusterNumber[atlabel] - 1);
            }
            for (int k = 0; k < no_cluster; k++) {
                btemp = 0;
                if ((k != atlabel) && (ClusterNumber[k] != 0)) {
                    for (int j = 0; j < ClusterNumber[k]; j++) {
                        btemp += distance(assignment[k][j], i);
                    }
                    btemp = btemp / ClusterNumber[k];
                    b = min(btemp, b);
                }
            }
            double c = max(a, b);
            // For non-negative distances c is zero only when a and b are both zero, e.g. identical
            // points; such a point adds 1 instead of dividing by zero.
            if (c != 0.0) {
                s = s + (b - a) / c;
            } else {
                s += 1;
            }
        }
        s /= no_row;
        return s;
    }

    /* ------------------------- Four Other External indices------------------------------ */

    // Jaccard Coefficient
    public double JaccardCoefficient() {
        // Returns the value stored by the last RandIndex call, or 0.0 before any call.
        return jc;
    }

    // Minkowski
    public double Minkowski() {
        return minkowski;
    }

    // Rand's Index
    public double RandIndex(int[] ClusterLabelU, int[] ClusterLabelV, int no_row) {

        int a=0;
        int b=0;
        int c=0;
        int d=0;
        double r=0;
        // a counts pairs together in both partitions, b together only in U, c together only in V,
        // d apart in both; U = [0,0,1] and V = [0,1,1] give a = 0, b = 1, c = 1, d = 1, so Rand =
        // 1/3, Jaccard = 0/2 = 0 and Minkowski = sqrt(2/1) = 1.414.
        for (int i=0; i<no_row; i++) {
            int u1 = ClusterLabelU[i];
            int v1 = ClusterLabelV[i];
            // Each unordered pair of distinct points is counted once.
            for (int j=i+1; j<no_row; j++) {
                int u2 = ClusterLabelU[j];
                int v2 = ClusterLabelV[j];
                if ((u1==u2)&&(v1==v2)) {
                    a++;
                }
                if ((u1==u2)&&(v1!=v2)) {
                    b++;
                }
                if ((u1!=u2)&&(v1==v2)) {
                    c++;
                }
                if ((u1!=u2)&&(v1!=v2)) {
                    d++;
                }
            }
        }
        // rand index
        r = (double)(a+d)/(double)(a+b+c+d);
        // jaccard coefficient
        jc = (double)a/(double)(a+b+c);
        // Minkowsi
        minkowski = Math.sqrt(((double)b+c)/((double)a+c));
        // The Jaccard and Minkowski values stay in the jc and minkowski fields, where the two
        // getters read them until the next call.
        return r;
    }

    // Adjusted rand index
    public double adjRandIndex(int[] ClusterLabelU, int[] ClusterLabelV, int no_clusterU, int no_clusterV, int no_row) {
        double sum = 0;
        int[] ClusterNumberU = new int[no_clusterU];
        int[] ClusterNumberV = new int[no_clusterV];
        int[][] CrossTable = new int[no_clusterU][no_clusterV];
        int i;
        int j;
        // Builds the contingency table and both partitions' cluster sizes in one pass; labels must
        // be below no_clusterU and no_clusterV respectively.
        for (i = 0; i < no_row; i++) {
            int u = ClusterLabelU[i];
            int v = ClusterLabelV[i];
            CrossTable[u][v]++;
            ClusterNumberU[u]++;
            ClusterNumberV[v]++;
        }
        double sumij = 0;
        double sumi = 0;
        double sumj = 0;
		for (i = 0; i < no_clusterU; i++) for (j = 0; j < no_clusterV; j++) {
			sumij += take(CrossTable[i][j], 2);
		}
		for (i = 0; i < no_clusterU; i++) {
			sumi += take(ClusterNumberU[i], 2);
		}
		for (j = 0; j < no_clusterV; j++) {
			sumj += take(ClusterNumberV[j], 2);
		}
		// ARI = (sum of C(nij,2) - sumi*sumj/C(n,2)) / (half of sumi+sumj - sumi*sumj/C(n,2)); for
		// U = [0,0,1], V = [0,1,1]: sumij = 0, sumi = 1, sumj = 1, C(3,2) = 3, so top = -0.333,
		// low = 0.667 and r = -0.5.
		double top = sumij - sumi*sumj / take(no_row, 2);
		double low = 0.5*(sumi + sumj) - sumi*sumj / take(no_row, 2);
		double r = top / low;
		CrossTable = null;
		ClusterNumberU = null;
		ClusterNumberV = null;
		return r;
	}

    // Minimum proportion of co-clustered pairs that stay together
    private double Tibshirani(int[] ClusterLabelU, int[] ClusterLabelV, int no_cluster, int no_row) {
        // a counts ordered pairs, self-pairs included, that share a label in both U and V, and b
        // those sharing a U label but not a V label; r keeps the smallest a/(a+b) seen, starting
        // from 1, with a and b accumulating across passes of k.
        int a = 0;
        int b = 0;
        double r = 1;
        for (int k = 0; k < no_cluster; k++) {
            for (int i = 0; i < no_row; i++) {
                int p1 = ClusterLabelU[i];
                int q1 = ClusterLabelV[i];
                for (int j = 0; j < no_row; j++) {
                    int p2 = ClusterLabelU[j];
                    int q2 = ClusterLabelV[j];
                    if ((p1 == p2) && (q1 == q2)) {
                        a++;
                    }
                    if ((p1 == p2) && (q1 != q2)) {
                        b++;
                    }
                }
            }
            r = min(r, (double) a / (a + b));
        }
        return r;
    }

    /* ------------------------- Math. tools ------------------------------ */
   
    // Product xstart * (xstart - 1) * ... * (xend + 1)
    private double fac(int xstart, int xend) {

        // Multiplies from xstart down to xend + 1: fac(5, 2) = 5*4*3 = 60; returns 1 when xstart
        // is not above xend.
        double sum = 1;
        for (; xstart > xend; xstart--) {
            sum *= xstart;
        }
        return sum;
    }

    // cn(k) in math
    private int take(int n, int x) {
        // Binomial coefficient C(n, x): take(4, 2) = fac(4, 2)/fac(2, 1) = 12/2 = 6; x > n gives
        // 0. The double quotient is cast to int, so results beyond the int range become
        // Integer.MAX_VALUE.
        if (x > n) {
            return 0;
        } else if (x == n) {
            return 1;
        } else {
            return (int) ((fac(n, (n - x)) / fac(x, 1)));
        }
    }

    // Max
    private double max(double x, double y) {
        if (x >= y) {
            return x;
        } else {
            return y;
        }
    }

    // Min
    private double min(double x, double y) {
        if (x <= y) {
            return x;
        } else {
            return y;
        }
    }

    // Square
    private double square(double x) {
        return x * x;
    }

    /* ------------------------- DISTANCE ------------------------------ */
    // distance(xi, xj): distance between two expression values, using measure specified by measure_id	
    private double distance(int xi, int xj) {

        // Examples for rows (0,0) and (3,4): Euclidean 5, Manhattan 7, maximum component 4.
        // Pearson gives 1 - correlation, in [0,2]; rows (1,2,3) and (2,4,6) give 0, and a constant
        // row makes the variance product 0, giving NaN.
        double distance = 0;
        double s = 0;
        // A measure_id matching no case leaves distance at 0.
        switch (measure_id) {
            case 0:
                // Euclidean
                s = 0;
                for (int j = 0; j < no_col; j++) {
                    s += (data[xi][j] - data[xj][j]) * (data[xi][j] - data[xj][j]);
                }
                distance = Math.sqrt(s);
                break;
            case 1:
                // Pearson
                double cov = 0;
                double varx = 0;
                double vary = 0;
                double s1 = 0;
                double s2 = 0;
                for (int j = 0; j < no_col; j++) {
                    s1 += data[xi][j];
                    s2 += data[xj][j];
                }
                s1 /= no_col;
                s2 /= no_col;
                for (int j = 0; j < no_col; j++) {
                    cov += (data[xi][j] - s1) * (data[xj][j] - s2);
                    varx += (data[xi][j] - s1) * (data[xi][j] - s1);
                    vary += (data[xj][j] - s2) * (data[xj][j] - s2);
                }
                double corr = cov / Math.sqrt(varx * vary);
                distance = 1.0 - corr;
                break;
            case 2:
                // Manhattan
                s = 0;
                for (int j = 0; j < no_col; j++) {
                    s += Math.abs(data[xi][j] - data[xj][j]);
                }
                distance = s;
                break;
            case 3:
                // Maximum Component
                s = 0;
                for (int j = 0; j < no_col; j++) {
                    s = max(s, Math.abs(data[xi][j] - data[xj][j]));
                }
                distance = s;
                break;
        }
        return distance;
    }

    // distanceToCentroid(xi): distance between one expression value xi and its centroid.		
    private double distanceToCentroid(int xi) {
        // Same four formulas as distance, but comparing row xi with the centroid of its own
        // cluster in the first clustering.
        double distance = 0;
        double s = 0;
        switch (measure_id) {
            case 0:
                s = 0;
                for (int j = 0; j < no_col; j++) {
                    s += (data[xi][j] - ClusterCentroid[ClusterLabel[xi]][j]) * (data[xi][j] - ClusterCentroid[ClusterLabel[xi]][j]);
                }
                distance = Math.sqrt(s);
                break;
            case 1:
                // Pearson
                double cov = 0;
                double varx = 0;
                double vary = 0;
                double s1 = 0;
                double s2 = 0;
                for (int j = 0; j < no_col; j++) {
                    s1 += data[xi][j];
                    s2 += ClusterCentroid[ClusterLabel[xi]][j];
                }
                s1 /= no_col;
                s2 /= no_col;
                for (int j = 0; j < no_col; j++) {
                    cov += (data[xi][j] - s1) * (ClusterCentroid[ClusterLabel[xi]][j] - s2);
                    varx += (data[xi][j] - s1) * (data[xi][j] - s1);
                    vary += (ClusterCentroid[ClusterLabel[xi]][j] - s2) * (ClusterCentroid[ClusterLabel[xi]][j] - s2);
                }
                double corr = cov / Math.sqrt(varx * vary);
                distance = 1.0 - corr;
                break;
            case 2:
                s = 0;
                for (int j = 0; j < no_col; j++) {
                    s += Math.abs(data[xi][j] - ClusterCentroid[ClusterLabel[xi]][j]);
                }
                distance = s;
                break;
            case 3:
                s = 0;
                for (int j = 0; j < no_col; j++) {
                    s = max(s, Math.abs(data[xi][j] - ClusterCentroid[ClusterLabel[xi]][j]));
                }
                distance = s;
                break;

        }
        return distance;
    }

    // distanceBetweenCentroid(xi, xj): distance between two expression value centroids.	
    private double distanceBetweenCentroid(int xi, int xj) {

        // Compares the centroid of xi's cluster in the first clustering with the centroid of xj's
        // cluster in the second, so both ComputeCluster and ComputeCluster2 must have run.
        double distance = 0;
        double s = 0;
        switch (measure_id) {
            case 0:
                // Euclidean
                s = 0;
                for (int j = 0; j < no_col; j++) {
                    s += (ClusterCentroid[ClusterLabel[xi]][j] - ClusterCentroid2[ClusterLabel2[xj]][j]) * (ClusterCentroid[ClusterLabel[xi]][j] - ClusterCentroid2[ClusterLabel2[xj]][j]);
                }
                distance = Math.sqrt(s);
                break;
            case 1:
                // Pearson
                double cov = 0;
                double varx = 0;
                double vary = 0;
                double s1 = 0;
                double s2 = 0;
                for (int j = 0; j < no_col; j++) {
                    s1 += ClusterCentroid[ClusterLabel[xi]][j];
                    s2 += ClusterCentroid2[ClusterLabel2[xj]][j];
                }
                s1 /= no_col;
                s2 /= no_col;
                for (int j = 0; j < no_col; j++) {
                    cov += (ClusterCentroid[ClusterLabel[xi]][j] - s1) * (ClusterCentroid2[ClusterLabel2[xi]][j] - s2);
                    varx += (ClusterCentroid[ClusterLabel[xi]][j] - s1) * (ClusterCentroid[ClusterLabel[xi]][j] - s1);
                    vary += (ClusterCentroid2[ClusterLabel2[xj]][j] - s2) * (ClusterCentroid2[ClusterLabel2[xj]][j] - s2);
                }
                double corr = cov / Math.sqrt(varx * vary);
                distance = 1.0 - corr;
                break;
            case 2:
                // Manhattan
                s = 0;
                for (int j = 0; j < no_col; j++) {
                    s += Math.abs(ClusterCentroid[ClusterLabel[xi]][j] - ClusterCentroid2[ClusterLabel2[xj]][j]);
                }
                distance = s;
                break;

            case 3:
                // Maximum Component
                s = 0;
                for (int j = 0; j < no_col; j++) {
                    s = max(s, Math.abs(ClusterCentroid[ClusterLabel[xi]][j] - ClusterCentroid2[ClusterLabel2[xj]][j]));
                }
                distance = s;
                break;
        }
        return distance;
    }

    // distanceToCentroidDEL(xi, del): distance in column del between expression value xi and its cluster average.		
    private double distanceToCentroidDEL(int xi, int del) {
        double distance = 0;
        double s = 0;

        // compute the cluster average
        double ClusterAverageDEL = 0;
        // xi is a member of its own second cluster, so no is at least 1 and the average below
        // never divides by zero.
        int no = ClusterNumber2[ClusterLabel2[xi]];
        for (int i = 0; i < no; i++) {
            ClusterAverageDEL += data[assignment2[ClusterLabel2[xi]][i]][del];
        }
        // Mean of column del over xi's second-cluster members; values 1, 3, 5 give 3, and with
        // xi's value 5 the cases below return 4, sqrt(2) = 1.414 and 2.
        ClusterAverageDEL /= no;
        double xi_value = data[xi][del];
        switch (measure_id) {
            case 0:
                s = (xi_value - ClusterAverageDEL) * (xi_value - ClusterAverageDEL);
                distance = s;
                break;
            case 1:
                //Pearson
                System.out.println("Error");
                break;
            case 2:
                s = Math.abs(xi_value - ClusterAverageDEL);
                distance = Math.sqrt(s);
                break;
            case 3:
                s = 0;
                for (int j = 0; j < no_col; j++) {
                    s = max(s, Math.abs(xi_value - ClusterAverageDEL));
                }
                distance = s;
                break;
        }
        return distance;
    }
}
