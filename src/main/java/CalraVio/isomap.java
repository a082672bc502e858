/*
 * Builds low-dimensional coordinates from a pairwise distance matrix in the Isomap manner. It
 * first builds a neighbourhood graph (epsilon or k-nearest), then runs Floyd–Warshall for
 * all-pairs shortest paths, then applies classical multidimensional scaling. The graph and path
 * steps overwrite the matrix they are given, using inf to mean "no edge". NeighborhoodGraph keeps
 * an untouched copy in origSmatrix, and ShortestPaths_double later reads that copy to bridge
 * separate clusters, so NeighborhoodGraph must run first. isDisconnect records that some pair is
 * still unreachable.
 */
package CalraVio;

public class isomap {
CalraVio_2 adaptee;
    /**
     * Marks a missing edge. Real distances and path lengths must stay below 99.9; any entry at or
     * above it counts as unreachable.
     */
    double inf = 99.9;
    /**
     * Only ShortestPaths_double resets this flag to false; the other methods can only set it to
     * true.
     */
    boolean isDisconnect = false;
    double [][] origSmatrix;

  int k_neighbor;
  double epsilon;
  double [] y_coords;
  double [] R_di;
  
  boolean cluster_id = true;
  double [] cluster;
  int no_cluster;
  /**
   * Bridging edges added by ShortestPaths_double, stored as index pairs; no_lo counts them, up to
   * 100 rows.
   */
  double [][] location = new double[100][2];
  int no_lo = 0;
  
  
  double [][]Esmatrix;
  
   isomap(CalraVio_2 adaptee) {
	  this.adaptee = adaptee;
     }

  isomap(){
  }

    /**
     * Overwrites smatrix with graph path lengths, then returns an no_obs x dims array of
     * coordinates.
     */
    public double[][] runISOMAP(double [][] smatrix, int no_obs, char function, double value, int dims){
          
        NeighborhoodGraph (smatrix, no_obs, function, value);
        ShortestPaths(smatrix, no_obs);
        return Embedding(smatrix,no_obs,dims);
        
  }
    
    /**
     * Plain classical MDS on the given distances. Embedding works on a copy, so smatrix is not
     * changed.
     */
    public double[][] runMDS(double [][] smatrix,int no_obs,int dims){
        return Embedding(smatrix,no_obs,dims);
    }
  
    public void getShortestPath(double [][] smatrix, int no_obs, char function, double value) {
          
    NeighborhoodGraph (smatrix, no_obs, function, value);      
    ShortestPaths(smatrix, no_obs);
  }

  public void getNeighborhoodGraph_supervised(double [][] smatrix, int no_obs, char function, double value, int supervised_id)  {
    NeighborhoodGraph_supervised (smatrix, no_obs, function, value, supervised_id);    
  }  
    
  public void getShortestPath_supervised(double [][] smatrix, int no_obs, char function, double value, int supervised_id){
    NeighborhoodGraph_supervised (smatrix, no_obs, function, value, supervised_id);  
  ShortestPaths_supervised (smatrix, no_obs, supervised_id);
  }

  void NeighborhoodGraph (double [][] smatrix, int no_obs, char function, double value) {

      
   StatMath SMObj=new StatMath();
   
            int i,j;
            double []vector;
            vector = new double[no_obs];
            int []orderIndex=new int[no_obs];
  //***********  k-Neighborhoods:  distance matrix & the least distance****************            
            origSmatrix = new double[no_obs][no_obs];
            // Saves the full distances before any edges are removed.
            SMObj.arraycopy(smatrix, no_obs, no_obs, origSmatrix);
            
  switch(function) {
  // An entry larger than epsilon loses its edge; an entry equal to epsilon is kept.
  case 'e':
            
            epsilon = value;            
      for(i=0;i<no_obs;i++)
          for(j=0;j<no_obs;j++)
              if(smatrix[i][j] > epsilon)
                  smatrix[i][j] = inf;
     
      
    break;
    
  // In each row, keeps the first k_neighbor+1 positions of the order Sort returns and sets the
  // rest to inf. With no_obs=10 and k=3, six entries become inf and four stay. If Sort orders
  // ascending, the four kept are the point itself plus its three nearest.
  case 'k':

                 //**************  排序        ***************************
            k_neighbor =(int)value;
                for(i=0;i<no_obs;i++){
                    for(j=0;j<no_obs;j++)
                            vector[j]=smatrix[i][j];
                        SMObj.Sort(vector,no_obs,orderIndex);
                        
                    for(j=0;j<no_obs-k_neighbor-1;j++)
                        smatrix[i][orderIndex[no_obs-1-j]]= inf;
                }

            break;
    }
         // Makes the graph symmetric by keeping the smaller of the two directions, so an edge
         // survives if either endpoint kept it. For example, [i][j]=inf and [j][i]=2 both become
         // 2. A function other than 'e' or 'k' skips pruning and only runs this step.
         for(i=0;i<no_obs;i++)
            for(j=i;j<no_obs;j++)
            {
                if(smatrix[i][j]>=smatrix[j][i])
                    smatrix[i][j]=smatrix[j][i];
                else
                    smatrix[j][i]=smatrix[i][j];
             }

}

  /**
   * Floyd–Warshall in place. The intermediate point k must be the outer loop for the result to be
   * correct.
   */
  void ShortestPaths  (double [][] smatrix, int no_obs)  {
    double  tmp;
    int k,i,j;
     
//***************   All-Points Shortest Paths   **************

      for(k=0;k<no_obs;k++)
          for(i=0;i<no_obs;i++)
              for( j=0;j<no_obs;j++){
                  tmp=smatrix[i][k]+smatrix[k][j];
                  smatrix[i][j]= Math.min(tmp,smatrix[i][j]);
              }
              

    //*********** A remaining distance of inf means the graph is disconnected *******************      
      for(i=0;i<no_obs;i++)
          for(j=i;j<no_obs;j++)
              if(smatrix[i][j]>= inf) {
                  isDisconnect = true;
                  break;
              }
    if(isDisconnect)
    adaptee.jTextPane_setText("\n !! isomap: failed !!\n",3);

  }

/**
 * Classical MDS. H has 1-N on the diagonal and 1 elsewhere, which equals -N times the centering
 * matrix (N=3 gives diagonal -2, off-diagonal 1 = -3(I - 1/3)). H·D²·H is therefore N² times the
 * double-centred squared distances, and the -0.5/(N*N) scaling turns it into the Gram matrix.
 */
public double[][] Embedding(double [][] smatrix,int no_obs,int dims) {

    double[][] sym_data;
    StatMath SMObj = new StatMath();
      int N=no_obs;
    
      
    sym_data = new double[no_obs][no_obs];
    SMObj.arraycopy(smatrix, no_obs, no_obs, sym_data);    
    double [][] H_matrix = new double[N][N];
 //**************  Squaring the Matrix  ************************         
        for(int i=0;i<N;i++)
      for(int j=0;j<N;j++){
        sym_data[i][j] = sym_data[i][j]*sym_data[i][j];     
        if(i==j)
          H_matrix[i][j] = 1-N;
        else
          H_matrix[i][j]=1;
      }


     //       Centering the matrix of squared distances ,and negate it
    
        sym_data = SMObj.mat_mulAB(H_matrix, N, N,sym_data, N, N);
         sym_data = SMObj.mat_mulAB(sym_data, N, N,H_matrix, N, N);
    
    
        for(int i=0;i<N;i++)
      for(int j=0;j<N;j++){
        sym_data[i][j] = -0.5/(N*N)*sym_data[i][j];
      }

        double[][] EigenVectors = new double[N][N];
        double[][] EigenValues = new double[N][N];
        
        EigDe e = new EigDe(sym_data,N);
		EigenVectors = e.getV();    
                EigenValues = e.getD();

        
        
        // Reads eigenpairs from the last diagonal entry backwards; if EigDe returns them in
        // ascending order, these are the largest ones. Each coordinate is an eigenvector entry
        // times the square root of its eigenvalue, and a negative eigenvalue gives a zero column.
        double[][] MDS_coords = new double[no_obs][dims];
      for(int i=0; i<dims; i++)
     for(int j=0; j<N; j++){
         if(EigenValues[N-1-i][N-1-i]<0)
              MDS_coords[j][i] = 0;
         else
      MDS_coords[j][i] = EigenVectors[j][N-1-i]*Math.sqrt(EigenValues[N-1-i][N-1-i]);
     }

        
return MDS_coords;
}

    /**
     * Computes paths on the copy Esmatrix and labels connected groups of points. If the graph is
     * disconnected, it adds one shortest original edge from each cluster to another cluster in
     * Edgematrix and reruns ShortestPaths on it. It needs origSmatrix from a prior
     * NeighborhoodGraph call.
     */
    void ShortestPaths_double  (double [][] Edgematrix, int no_obs)  {  

    int k,i,j;
    int at_i=0,at_j=0;
    int at_one_i=0,at_one_j=0;
    double  tmp=0;
    double tmp2=0;


    StatMath SMObj = new StatMath();
    Esmatrix = new double[no_obs][no_obs];
    SMObj.arraycopy(Edgematrix, no_obs, no_obs, Esmatrix);

    

    cluster_id = true;

    
    if(cluster_id){
      cluster = new double[no_obs];
    }

     
//***************   All-Points Shortest Paths   **************

      for(k=0;k<no_obs;k++){
        // The value no_obs serves as the "unlabelled" marker.
        if(cluster_id)
          cluster[k]=no_obs;
        for(i=0;i<no_obs;i++)
              for( j=0;j<no_obs;j++){
                  tmp=Esmatrix[i][k]+Esmatrix[k][j];
                  Esmatrix[i][j]= Math.min(tmp,Esmatrix[i][j]);
              }
      }     
    //*********** A remaining distance of inf means the graph is disconnected; label connected points by cluster *******************      
    
      
    no_cluster=0;
     if(cluster_id)
          cluster[0]=0;
    isDisconnect = false;
      // A reachable pair gives j the label of i, and an unlabelled i first gets a new number. For
      // 5 points grouped as {0,1,2} and {3,4}, row 0 labels 0–2 as 0, and row 3 gets label 1,
      // which point 4 copies. Labels run from 0 to no_cluster, hence the increment that follows,
      // which gives 2 here.
      for(i=0;i<no_obs;i++)
          for(j=i;j<no_obs;j++){
              if(Esmatrix[i][j]>= inf) {
                  isDisconnect = true;
                  continue;
              }
              else{
                  if(cluster[i]==no_obs){
                      no_cluster++;
                      cluster[i]=no_cluster;
                  }
                  cluster[j]=cluster[i];                    
              }
          }              
      
//***************  输出分类  *******************************      
      no_cluster++;
    int number [] = new int[no_cluster];
    int num [] = new int[no_cluster];
    
    adaptee.jTextPane_setText("\n Number of Clusters: " + no_cluster +"\n",1);
      
  if(isDisconnect){



        for(i=0;i<no_cluster;i++){
        number[i]=0;
        num[i]=0;
        }
      // number holds each cluster's size, and index lists each cluster's member points.
      for(i=0;i<no_obs;i++)
      number[(int)cluster[i]]++;
      
    int [][] index = new int[no_cluster][];
    
      for(i=0;i<no_cluster;i++){
        index[i] = new int[number[i]];
        }

      
      for(i=0;i<no_obs;i++){
            index[(int) cluster[i]][num[(int)cluster[i]]]  = i;
      num[(int)cluster[i]]++;
    }
      
        adaptee.jTextPane_setText("Cluster: ",1);
      for(i=0;i<no_cluster;i++)
      adaptee.jTextPane_setText(i+" \t",1);
      adaptee.jTextPane_setText("\n Number: ",1);    
    for(i=0;i<no_cluster;i++)
      adaptee.jTextPane_setText(number[i]+"\t",1);    

      // for each cluster, link it to its nearest other cluster by the shortest original edge
      boolean not_run = true;
      boolean run_id = false;
        for(i=0;i<no_cluster;i++){
        for(j=0;j<no_cluster;j++){
              if(i!=j){
                tmp = origSmatrix[index[i][0]][index[j][0]];
              at_i = index[i][0];
              at_j = index[j][0];
            for(k=0;k<number[i];k++)
              for(int m=0;m<number[j];m++){
            // Because of >=, a later pair with the same distance replaces the earlier one. tmp2
            // then keeps the closest pair for cluster i across all other clusters.
            if(tmp>=origSmatrix[index[i][k]][index[j][m]]){
              tmp = origSmatrix[index[i][k]][index[j][m]];
              at_i = index[i][k];
              at_j = index[j][m];
            }
              }
            if(not_run){
            tmp2 = tmp;
            at_one_i = at_i;
            at_one_j = at_j;
            not_run = false;
            }
            if(tmp2>=tmp){
          tmp2 = tmp;
              at_one_i = at_i;
              at_one_j = at_j;
            run_id = true;            
            }
              }
        }
        // Writes that single edge in both directions, so the graph stays symmetric.
        if(run_id){
          Edgematrix[at_one_i][at_one_j] = tmp2;
      Edgematrix[at_one_j][at_one_i] = tmp2;
        location[no_lo][0] = at_one_i;
        location[no_lo][1] = at_one_j;
        no_lo++;
      not_run = true;
      run_id  = false;
      }
      }
    // Esmatrix now holds the bridged graph before paths are computed, while Edgematrix is replaced
    // by its path lengths.
    SMObj.arraycopy(Edgematrix, no_obs, no_obs, Esmatrix);
        ShortestPaths(Edgematrix, no_obs);

      }else{
    // When the graph is connected, the caller receives the path lengths in Edgematrix as well.
    SMObj.arraycopy(Esmatrix, no_obs, no_obs, Edgematrix);


            }
  }    
    

  /**
   * Same as NeighborhoodGraph, except that origSmatrix is not saved and 'k' pruning depends on
   * supervised_id.
   */
  void NeighborhoodGraph_supervised  (double [][] smatrix,int no_obs, char function, double value, int supervised_id)  {
  

   StatMath SMObj=new StatMath();
   
            int i,j;
            double []vector;
            vector = new double[no_obs];
            int []orderIndex=new int[no_obs];
            
  switch(function) {
  case 'e':
            
            epsilon = value;            
      for(i=0;i<no_obs;i++)
          for(j=0;j<no_obs;j++)
              if(smatrix[i][j] > epsilon)
                  smatrix[i][j] = inf;
      
    break;
    
  case 'k':
            k_neighbor =(int)value;
                switch(supervised_id){
                    case 1:
                              for(i=0;i<no_obs;i++){
                                  for(j=0;j<no_obs;j++)
                                          vector[j]=smatrix[i][j];
                                      SMObj.Sort(vector,no_obs,orderIndex);
                                      
                                  // Mode 1 keeps the first k/2+1 and the last k/2 positions of
                                  // Sort's order. With no_obs=10 and k=4, positions 3–7 become
                                  // inf. Modes 2–4 leave the row unpruned.
                                  for(j=k_neighbor/2;j<no_obs-1-k_neighbor/2;j++)
                                      smatrix[i][orderIndex[no_obs-1-j]]= inf;
                              }

                     
                    break;
                    case 2:
                    
                    break;
                    case 3:
                    break;
                    case 4:
                    break;
                    default:
                    break;
                    
                    }
            break;
    }
         for(i=0;i<no_obs;i++)
            for(j=i;j<no_obs;j++)
            {
                // Keeps the smaller direction, with the same effect as the symmetry step in
                // NeighborhoodGraph.
                if(smatrix[i][j] > smatrix[j][i])
                    smatrix[i][j]=smatrix[j][i];
                else
                    smatrix[j][i]=smatrix[i][j];
             }


  }


  /**
   * Modes 1–4 all run the same Floyd–Warshall update; the if-comparison is equivalent to Math.min.
   * Any other mode leaves the matrix as it is. Unlike ShortestPaths, an unreachable pair only sets
   * the flag and is not reported in the text pane.
   */
  void ShortestPaths_supervised (double [][] smatrix, int no_obs, int supervised_id) {
    double  tmp;
    int k,i,j;
    
       switch(supervised_id){
                        case 1:
                                          //***************   All-Points Shortest Paths   **************
          for(k=0;k<no_obs;k++)
              for(i=0;i<no_obs;i++)
                  for( j=0;j<no_obs;j++){
                     tmp=smatrix[i][k]+smatrix[k][j];
                     smatrix[i][j]= Math.min(tmp,smatrix[i][j]);
                    }
                break;
                        case 2:
          for(k=0;k<no_obs;k++)
              for(i=0;i<no_obs;i++)
                  for( j=0;j<no_obs;j++){
                     tmp=smatrix[i][k]+smatrix[k][j];
                    if(smatrix[i][j] > tmp)
                        smatrix[i][j] = tmp;
                    }    
            break;  
                        case 3:
                        for(k=0;k<no_obs;k++)
                              for(i=0;i<no_obs;i++)
                                  for( j=0;j<no_obs;j++){
                                      tmp=smatrix[i][k]+smatrix[k][j];
                                        if(smatrix[i][j] > tmp)
                                            smatrix[i][j] = tmp;
                                      }
                          break;  
                        case 4:
                        for(k=0;k<no_obs;k++)
                               for(i=0;i<no_obs;i++)
                                   for( j=0;j<no_obs;j++){
                                     tmp=smatrix[i][k]+smatrix[k][j];
                                    if(smatrix[i][j] > tmp)
                                        smatrix[i][j] = tmp;
                                       }
                         break;  
                        default:
              break;
        }
    //*********** A remaining distance of inf means the graph is disconnected *******************      
      for(i=0;i<no_obs;i++)
          for(j=0;j<no_obs;j++)
              if(smatrix[i][j]>= inf) {
                  isDisconnect = true;
                  
              }

  }


}
