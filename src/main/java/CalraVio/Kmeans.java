/*
 * Groups either the rows or the columns of a data matrix into a fixed number of clusters with
 * k-means. run picks starting centers, assigns each observation to its nearest center through
 * metric, then alternates between recomputing centers with getclustermean and reassigning, until
 * no label changes or the iteration limit is reached. The char object sets the layout throughout:
 * 'r' treats rows as observations and stores centers one row per cluster, while any other value in
 * run treats columns as observations and stores centers one column per cluster. The mean, median
 * and Euclidean code treat cells equal to -1.0E10 as missing, and getclustermedian builds
 * per-cluster medians through median.
 */
package CalraVio;

public class Kmeans {
CalraVio_2 adaptee;

Kmeans(){}

/**
 * Returns the total within-cluster sum of squares, or -1.0 when there are fewer observations than
 * clusters. clusterid, centers, withinss and size are outputs, and centers must match the layout
 * chosen by object. withinss and size are added to rather than overwritten, so they must start at
 * zero. An init_id other than 0 or 1 leaves every starting center at zero. A method_id other than
 * 0 never moves the centers, so the first pass finds no change and stops.
 */
double run(int no_cluster, int no_row, int no_col, double data[][], char object, int no_iter, int method_id, int proximity_id, int init_id, int[] clusterid, double[][] centers, double[] withinss, int[] size, int seed){                   
    
    double missing_value=-1.0E10;
    StatMath SM=new StatMath();

    int cid[],no_obs,no_var;
    double cdata[][];
     
    /*
     * Obs and var
     */
    if (object=='r')
    {cid=new int[no_row];    
     // Centers are stored in the same orientation as data, so metric can read data and cdata with
     // the same object value.
     cdata=new double[no_cluster][no_col];
     no_obs=no_row;        
     no_var=no_col;
    }
    else
    {cid=new int[no_col];
     cdata=new double[no_row][no_cluster];     
     no_obs=no_col;         
     no_var=no_row;  
    }
    
    // This check happens before any output array is written, so on rejection the caller's arrays
    // keep their previous contents.
    if (no_obs<no_cluster)
    return -1.0;

    /*
     * Initiation
     */

    if (object=='r')
    {     
         switch (init_id) {

              // Each center is copied from an observation chosen by SM.RandomIndex with the given
              // seed. Missing cells in the chosen row become 1.0 in the center, while the column
              // branch below copies cells as they are.
              case 0: {int index[]=new int[no_cluster];
                for (int i=0; i<no_cluster;i++)
                {index=SM.RandomIndex(no_row, no_cluster, seed);
                 for (int j=0;j<no_col;j++)
                 {if (data[index[i]][j]==missing_value)
                  cdata[i][j]=1.0;                      
                  else
                  cdata[i][j]=data[index[i]][j];
                 }
                }  
                break;}

              // Observations are ranked by their distance to the overall column mean. The mean is
              // held as a one-row center matrix so that metric reads it as cluster 0, and evenly
              // spaced ranks then become the starting centers.
              case 1: {double mean[][]=new double[1][no_col];
                       double overallmean[]=new double[no_col];
                       double dist[]=new double[no_row];
                       int index[]=new int[no_row];
                       overallmean=SM.getMeanCol(data,no_row,no_col);
    
                       for (int i=0;i<no_col;i++)                     
                       mean[0][i]=overallmean[i];

                       for (int i=0;i<no_row;i++)
                       dist[i]=metric(no_col,data,mean,i,0,object,proximity_id);

                       int start=1;
                       for(int i=0;i<no_cluster;i++)
                       {index=SM.getSortIndex(dist,no_row);                                    
                        // Picks evenly spaced ranks in the distance-sorted order, offset by one.
                        // Example: 10 observations and 3 clusters give ranks 1, 4 and 7. A
                        // position that reaches no_obs wraps around to rank 0.
                        int at=(int)(start+(double)no_obs*(double)i/no_cluster)%no_obs;
                        for (int j=0;j<no_col;j++)
                        cdata[i][j]=data[index[at]][j]; 
                       }
                       break;
                      }

             default:
                 break;
            } //end switch.

  } //end if

    else
    {     
         switch (init_id) {

              case 0: {int index[]=new int[no_cluster];
                for (int i=0; i<no_cluster;i++)
                {index=SM.RandomIndex(no_col, no_cluster, seed);
                 for (int j=0;j<no_row;j++)
                   cdata[j][i]=data[j][index[i]]; 
                }  
                break;}

              // Uses the same ranking as the row case, with the overall row mean held as a
              // one-column matrix so that metric reads it as cluster column 0.
              case 1: {double mean[][]=new double[no_row][1];
                       double overallmean[]=new double[no_row];
                       double dist[]=new double[no_col];
                       int index[]=new int[no_col];
                       overallmean=SM.getMeanRow(data,no_row,no_col);
    
                       for (int i=0;i<no_row;i++)                     
                       mean[i][0]=overallmean[i];

                       for (int i=0;i<no_col;i++)
                       dist[i]=metric(no_row,data,mean,i,0,object,proximity_id);

                       int start=1;
                       for(int i=0;i<no_cluster;i++)
                       {index=SM.getSortIndex(dist,no_col);                                    
                        // Same rank spacing as the row branch, where no_obs is the number of
                        // columns.
                        int at=(int)(start+(double)no_obs*(double)i/no_cluster)%no_obs;
                        for (int j=0;j<no_row;j++)
                        cdata[j][i]=data[j][index[at]]; 
                       }
                       break;
                      }

             default:
                break;
            } //end switch.


    }


    // wss collects the final total, dis and tmp hold the current and best distance during
    // assignment, and off counts labels that changed in one pass.
    double wss=0.0;
    double dis=wss;
    double tmp=wss;
    int off=0;

   // Initial assignment to the nearest center. Because of <=, a tie goes to the highest cluster
   // index.
   for (int i=0;i<no_obs;i++)                     
   {dis=metric(no_var,data,cdata,i,0,object,proximity_id);
    tmp=dis;
    cid[i]=0;
    for (int j=1;j<no_cluster;j++)
    {dis=metric(no_var,data,cdata,i,j,object,proximity_id);
     if (dis<=tmp)
     {tmp=dis;cid[i]=j;}
    }   
   }   

    
  /*
   * Main Loop
   */

   switch (method_id) {         
     // With method 0 the centers become the cluster means. A cluster that received no observation
     // keeps its starting center instead of the missing marker that getclustermean gives it.
     case 0: {
      cdata=keepemptycenters(cdata,getclustermean(no_cluster,no_row,no_col,data,cid,object),cid,no_obs,no_cluster,object);
       break;}

     default:
      break;
  }

  /*
   * Update cluster
   */

    System.arraycopy(cid,0,clusterid,0,no_obs);

    // clusterid holds the previous pass's labels and cid the new ones, and comparing them is the
    // only convergence test. With no_iter 0 the loop never runs, and the output pairs the initial
    // labels with the first updated centers.
    for (int k=0;k<no_iter;k++){
    for(int i=0;i<no_obs;i++)
    {dis=metric(no_var,data,cdata,i,0,object,proximity_id);
     tmp=dis;
     cid[i]=0;
     for (int j=1;j<no_cluster;j++)
     {dis=metric(no_var,data,cdata,i,j,object,proximity_id);     
      if (dis<=tmp)
      {tmp=dis;cid[i]=j;}
     }
     if (clusterid[i]!=cid[i])
     off++;

    }    

      // No label moved, so new means would equal the current centers, and the loop ends without
      // updating them.
      if (off==0)
      {System.arraycopy(cid,0,clusterid,0,no_obs);
       break;
      }
     
    // The change count applies to one pass only, so it is reset after clusterid is synced.
    off=0;
    System.arraycopy(cid,0,clusterid,0,no_obs);

     //Find the cluster center
     switch (method_id) {         
     case 0: {cdata=keepemptycenters(cdata,getclustermean(no_cluster,no_row,no_col,data,cid,object),cid,no_obs,no_cluster,object);
              break;
             }
     default:
     break;
   }

 } //Main Loop


  /*
   * Output
   */
  if (object=='r')
  {
   //centers
   for (int i=0;i<no_cluster;i++)
   for (int j=0;j<no_col;j++)
   centers[i][j]=cdata[i][j];

   // size and withinss use the final labels and centers. withinss is always the squared Euclidean
   // distance to the center, whatever proximity_id the clustering used. Example: row (1,2) in a
   // cluster centered at (0,0) adds 1+4=5 to that cluster's withinss and 1 to its size.
   for (int i=0;i<no_row;i++)
   {size[clusterid[i]]=size[clusterid[i]]+1;
    int k=clusterid[i];

    for (int j=0;j<no_col;j++)
    withinss[k]=withinss[k]+(data[i][j]-centers[k][j])*(data[i][j]-centers[k][j]);
   }

  }else
  {
   //centers
   for (int i=0;i<no_row;i++)
   for (int j=0;j<no_cluster;j++)
   centers[i][j]=cdata[i][j];

   // Same totals for the column layout, where observation i is read down column i.
   for (int i=0;i<no_col;i++)
   {size[clusterid[i]]=size[clusterid[i]]+1;
    int k=clusterid[i];

    for (int j=0;j<no_row;j++)
    withinss[k]=withinss[k]+(data[j][i]-centers[j][k])*(data[j][i]-centers[j][k]);
   }
  }


  // The returned value is the sum over clusters of the per-cluster sums just accumulated.
  for (int i=0;i<no_cluster;i++)
  wss=wss+withinss[i];

  return wss;

}

 // Gives a cluster that received no observation its previous center.
 private double[][] keepemptycenters(double[][] oldc, double[][] newc, int[] cid, int no_obs, int no_cluster, char object){
     // A cluster counts as empty when no entry of cid names it. Only those clusters are
     // overwritten, and newc is changed in place and returned.
     boolean[] used=new boolean[no_cluster];
     for (int i=0;i<no_obs;i++)
     used[cid[i]]=true;
     for (int c=0;c<no_cluster;c++)
     if (!used[c])
     {if (object=='r')
      System.arraycopy(oldc[c],0,newc[c],0,newc[c].length);
      else
      for (int v=0;v<newc.length;v++)
      newc[v][c]=oldc[v][c];
     }
     return newc;
 }

 /**
  * Builds a new center matrix in the orientation given by object, summing only non-missing cells
  * and counting them per cluster and variable. Example: values 2, -1.0E10 and 4 for one variable
  * in a cluster give (2+4)/2 = 3. A cluster and variable with no usable cell gets the missing
  * marker, so every variable of an empty cluster does.
  */
 double[][] getclustermean(int no_cluster, int no_row, int no_col, double[][] data, int[] clusterid, char object){

     double missing_value=-1.0E10;
     int[][] count;
     double[][] cdata;
     int k;

     if (object=='r')
     {  count=new int[no_cluster][no_col];
        cdata=new double[no_cluster][no_col];
     for (int i=0; i<no_row;i++)
     { k=clusterid[i];

     for (int j=0; j<no_col; j++)
     if (data[i][j]!=missing_value)
     {cdata[k][j]=cdata[k][j]+data[i][j];
      count[k][j]=count[k][j]+1;
     }
     }

     for (int i=0; i<no_cluster;i++)
     for (int j=0; j<no_col; j++)
     {if (count[i][j]>0)
      cdata[i][j]=cdata[i][j]/count[i][j];
      else
      cdata[i][j]=missing_value;
     }
     count=null;
     return cdata;}

    else
     {   cdata=new double[no_row][no_cluster];
         count=new int[no_row][no_cluster];
     for (int i=0; i<no_col;i++)
     { k=clusterid[i];

     for (int j=0; j<no_row; j++)
     if (data[j][i]!=missing_value)
     {cdata[j][k]=cdata[j][k]+data[j][i];
      count[j][k]=count[j][k]+1;
     }
     }
     for (int i=0; i<no_row;i++)
     for (int j=0; j<no_cluster; j++)
     {if (count[i][j]>0)
      cdata[i][j]=cdata[i][j]/count[i][j];
      else
      cdata[i][j]=missing_value;
     }
     count=null;
     return cdata;}
  }

/**
 * Writes per-cluster medians into the caller's cdata instead of returning a new matrix. For each
 * cluster and variable, it gathers the non-missing cells into the front of one reused buffer and
 * passes their count to median, which reorders that prefix. A cell with no usable values gets the
 * missing marker.
 */
void getclustermedian(int no_cluster, int no_row, int no_col, double[][] data, int[] clusterid, double[][] cdata,char object) {

     double missing_value=-1.0E10;  
    int count;

          if (object=='r')
         { double[] temp=new double[no_row];       
          for (int i=0; i<no_cluster; i++)
          for (int j=0; j<no_col;j++)
          { count=0;
            for (int k=0; k<no_row; k++)
            {if (i==clusterid[k] && data[k][j]!=missing_value)
            {temp[count]=data[k][j];
             count++;
            }
           }
          if (count>0)
          cdata[i][j]=median(count,temp);
          else
          cdata[i][j]=missing_value;
      }
     temp=null;

    }else
     {     
            double[] temp=new double[no_col];
          for (int i=0; i<no_cluster; i++)
          for (int j=0; j<no_row;j++)
          { count=0;
            for (int k=0; k<no_col; k++)
            {if (i==clusterid[k] && data[j][k]!=missing_value)
            {temp[count]=data[j][k];
             count++;
            }
           }
          if (count>0)
          cdata[j][i]=median(count,temp);
          else
          cdata[j][i]=missing_value;
         }
         temp=null;

  }  

}

 /**
  * Returns the median of the first n entries of x and reorders those entries in place. It
  * repeatedly partitions x[lo..hi] around a pivot and keeps the side that holds the middle
  * position. Example: {5,1,3} with n=3 returns 3 and leaves x as {1,3,5}.
  */
 double median(int n, double[] x) {

           int n_pivot_pt_toward_median;
          int n_pivot_pt_away_from_median;
             int even; 
             int mid_pos;

             double y;

             double xlo, xhi, xmax, xmin;

           int hi, lo; 
           int i, j, k;
           int looping;

           // For odd n the median sits at index n/2. For even n it is the mean of the values at
           // n/2-1 and n/2, so n=4 uses indices 1 and 2.
           n_pivot_pt_toward_median = ((n) / (2));

           n_pivot_pt_away_from_median = n_pivot_pt_toward_median - (1);

           even = 0;

           if (n == (2) * n_pivot_pt_toward_median) 
           even = 1;  

           y = 0.0;    

            // Fewer than three values are handled directly: none gives 0.0, one gives itself, and
            // two give their average.
            if (n < 3) {  
            if (n < 1)  
            {   y = 0.0;  
            return y; } 

            if (n == 1)
             {y = x[0] ;
              return y;} 

            y = 0.5*(x[0] + x[1]);
            return y;} 

          lo = 0;
          hi = n - 1;

          while (true) {
          mid_pos = (lo + hi) / 2;
          // The pivot is the middle entry clamped between the two end values. This keeps it within
          // the range's values, so each scan below reaches an entry that stops it.
          y = x[mid_pos];

          xlo = x[lo];
          xhi = x[hi];

          if (xhi < xlo) {
          xmax = xhi;
          xhi  = xlo;
          xlo  = xmax;
          } 

          if (y > xhi) {
           y = xhi;
          } else if (y < xlo) {     
           y = xlo;
          }       

          i = lo;
          j = hi;

          // partition x[lo..hi] around the pivot y
          do {
          while (x[i] < y)
           i = i + 1;

          while (x[j] > y)
           j = j - 1;

          looping=0;

          if (i < j) {  
          xhi = x[i];
          x[i] = x[j];
          x[j] = xhi;  

          i = i + 1;
          j = j - 1;

          if (i <= j) 
           looping=1; }
          } while (looping==1);

          // After partitioning, entries lo..j are at most y and entries i..hi are at least y. When
          // the split falls exactly between the two middle positions, the median is the mean of
          // the largest value on the left and the smallest on the right.
          if (even == 1) {
          if ((j == n_pivot_pt_away_from_median) && (i == n_pivot_pt_toward_median)) {

          xmax = x[0];
          xmin = x[n - 1];

         for (k = lo; k <= j; k++) 
            xmax = Math.max(xmax,x[k]);

         for (k = i; k <= hi; k++)
            xmin = Math.min(xmin,x[k]);

         y = 0.5*(xmax + xmin);
         return y; } 

         // Otherwise only the side that still contains a middle position is kept.
         if (j < n_pivot_pt_away_from_median) 
           lo = i;

         if (i > n_pivot_pt_toward_median)   
           hi = j;

         if (i == j) { 
         if (i == n_pivot_pt_away_from_median)
          lo = n_pivot_pt_away_from_median;

         if (j == n_pivot_pt_toward_median) 
          hi = n_pivot_pt_toward_median; }

          } else {

          // For odd n the range shrinks toward index n/2, and the pivot is the median when both
          // scans meet there.
          if (j < n_pivot_pt_toward_median) 
          lo = i;     

          if (i > n_pivot_pt_toward_median)   
           hi = j;

           if ((i == j) && (i == n_pivot_pt_toward_median)) {      
           return y;
          }
         }

          // Once at most two entries remain, the loop stops and the answer is read straight from
          // the middle positions.
          if (lo >= hi - 1)
          break; }		

          if (even == 1) {
          y = 0.5*(x[n_pivot_pt_away_from_median] + x[n_pivot_pt_toward_median]);
          return y;}       

         // Ordering the last two entries puts the correct value at index n/2.
         if (x[lo] > x[hi]) {  
           xhi   = x[lo];
          x[lo] = x[hi];
          x[hi] = xhi;   }   

          y = x[n_pivot_pt_toward_median];
          return y;
    } 

       /**
        * With proximity_id 2 this returns 1 - Pearson correlation, so smaller means closer as for
        * the Euclidean distance returned otherwise. Only the Euclidean path skips missing
        * cells. Any other object value returns 0.0.
        */
       double metric(int no_var,double[][] dataA, double[][] dataB,int Aat,int Bat,char object,int proximity_id)
    {
          //proximity_id:
          //2 -Pearson correlation coefficient
          //otherwise -Euclidean distance
          //missing_value=-1.0E+10

          double dist= 0.0;
          double sv=0.0,sv_B=0.0,temp=0.0;
          double missing_value=-1.0E10;

          double[] work=new double[no_var];    //Store x-mean
          double[] work_B=new double[no_var];  //Store y-mean

          // Centers both vectors on their means and divides their dot product by the product of
          // their lengths. Two constant vectors count as correlation 1 if their first entries
          // match and 0 otherwise, and one constant vector counts as 0. Example: (1,2,3) against
          // (2,4,6) gives distance 0, and against (3,2,1) it gives distance 2.
          if (proximity_id==2)
        {    
            double meanC1,meanC2;
            switch(object)
          {
          // Vector A is column Aat of dataA and vector B is column Bat of dataB, each of length
          // no_var.
          case 'c':               //calculate distances between columns

             meanC1=0.0;meanC2=0.0;

              for (int i=0;i<no_var;i++)
                meanC2=meanC2+dataB[i][Bat];
                meanC2=meanC2/(double)no_var;

                sv_B=0.0;  

              for(int i=0;i<no_var;i++)
               {work_B[i]=dataB[i][Bat]-meanC2;
                sv_B=sv_B+work_B[i]*work_B[i];
			    }
                sv_B=Math.sqrt(sv_B);    	

                for (int i=0;i<no_var;i++)
                meanC1=meanC1+dataA[i][Aat];
                meanC1=meanC1/(double)no_var;

                sv=0.0;   
                for(int i=0;i<no_var;i++)
		        {work[i]=dataA[i][Aat]-meanC1;
                 sv=sv+work[i]*work[i];			
			    }
                 sv=Math.sqrt(sv);   	  
      
                 dist=1;	                       
                 if(sv==0&&sv_B==0)
                  {if (dataA[0][Aat]==dataB[0][Bat])
                   temp=1;
                   else 
                   temp=0;                           
                  }
                else 
                {   if(sv==0||sv_B==0)  
                    temp=0;
                    else
                    {temp=0;
                     for (int i=0;i<no_var;i++)
                     temp=temp+work[i]*work_B[i];

                     double d=sv*sv_B;
                     temp=temp/d;
		            }
                 }
                 dist=1-temp;

              break;

          // Vector A is row Aat of dataA and vector B is row Bat of dataB, each of length no_var.
          case 'r':       //calculate distances between rows

              meanC1=0.0; meanC2=0.0;

              for (int i=0;i<no_var;i++)
              meanC2=meanC2+dataB[Bat][i];
              meanC2=meanC2/(double)no_var;

              sv_B=0.0;  

              for(int i=0;i<no_var;i++)
              {work_B[i]=dataB[Bat][i]-meanC2;
               sv_B=sv_B+work_B[i]*work_B[i];
			  }          
              sv_B=Math.sqrt(sv_B);    	

             for (int i=0;i<no_var;i++)
             meanC1=meanC1+dataA[Aat][i];
             meanC1=meanC1/(double)no_var;  

             sv=0.0;  

             for (int i=0;i<no_var;i++)
            { work[i]=dataA[Aat][i]-meanC1;
              sv=sv+work[i]*work[i];		
	        }          
            sv=Math.sqrt(sv);

            dist=1;	

            if (sv==0 && sv_B==0)
            {if (dataA[Aat][0]==dataB[Bat][0])
             temp=1;
            else
            temp=0;
            }            	
             
            else           
            if (sv==0 ||  sv_B==0)
            temp=0;
            else
            {temp=0;
              for (int i=0;i<no_var;i++)
              temp=temp+work[i]*work_B[i];
              double d=sv*sv_B;
              temp=temp/d;
            }

             dist=1-temp;  

              break;

          default: break;
          }  //end switch
  
            //Memory deallocation
            work=null;
            work_B=null;

          }else        
           //Euclidean distances             
           {  switch(object)
				{
				case 'c':  //calculate distances between columns

					   // Example: (1, -1.0E10, 4) against (0, 5, 0) uses only the first and third
					   // cells, giving sqrt(1+16).
					   for (int i=0;i<no_var;i++)
						{
						  if (dataA[i][Aat]!=missing_value && dataB[i][Bat]!=missing_value)
						  dist=dist+(dataA[i][Aat]-dataB[i][Bat])*(dataA[i][Aat]-dataB[i][Bat]);
						}
                    dist=Math.sqrt(dist);

					break;
				case 'r':  //calculate distances between rows

						   for (int i=0;i<no_var;i++)
						{
							if (dataA[Aat][i]!=missing_value && dataB[Bat][i]!=missing_value)
							dist=dist+(dataA[Aat][i]-dataB[Bat][i])*(dataA[Aat][i]-dataB[Bat][i]);
						}
                       dist=Math.sqrt(dist);

						break;
				default:
					break;

				}
        }

         return dist;
     }


}
