/*
 * Sorts doubles ascending with an in-place quicksort whose swaps move a parallel order array
 * along. As a result, order[k] ends as the original index of the k-th smallest value and
 * rank[original] as its 0-based sorted position. The getrank methods also fill rank_tie with
 * 1-based average ranks for tied values, and the matrix forms flatten row by row first. Each
 * constructor that takes data and each getrank method leaves the sorted values in A.
 */
package CalraVio;

public class mySorting
{
   /**
    * Sorted values; this is the caller's own array unless it was copied.
    */
   public double[] A;
   public int order[];
   public int rank[];
   public double rank_tie[];
   /**
    * Marker for missing entries in getrank_martix.
    */
   public double missing_value=-1.0E10;
   public mySorting(double[] array,boolean copyArray)
   {
       // With copyArray false, the caller's array itself is sorted.
       if(copyArray){
       A=new double[array.length];
       for (int i=0;i<A.length;i++){
           A[i]=array[i];
       }
       }else{
           A=array;
       }

      order=new int[A.length];

      for (int i=0;i<A.length;i++)
      {
         order[i]=i;
      }

      sort(A);

      rank=new int[A.length];
      for (int i=0;i<A.length;i++)
      {
         // Example: {5,3,9} sorts to 3,5,9 with order {1,0,2}, so rank becomes {1,0,2}.
         rank[order[i]]=i;
      }

    }

    public mySorting(double[] array,int no_obs)
   {
       // No copy is made, so the passed array is sorted in place.
       A=array;
      order=new int[no_obs];

      for (int i=0;i<no_obs;i++)
      {
         order[i]=i;
      }

      sort(A);

        rank=new int[A.length];
      for (int i=0;i<no_obs;i++)
      {
         rank[order[i]]=i;
      }

    }


    public mySorting(){
    }

    /**
     * Ties use exact equality, and each run of equal values gets the mean of their 1-based
     * positions, written when a different value appears or at the last element. Example: {5,3,5}
     * sorts to 3,5,5, so 3 gets 1.0 and both 5s get (2+3)/2 = 2.5. no_obs must be at least 1
     * because A[0] is read.
     */
    public void getrank(double[] array,int no_obs,boolean double_id)
   {
       int i,j;
       A=array;
      order=new int[no_obs];

      for (i=0;i<no_obs;i++)
         order[i]=i;

      sort(A);

      rank=new int[no_obs];
      rank_tie=new double[no_obs];
      double sum,t;
      int count;
      sum=1.0;
      t=A[0];
      count=1;
        rank[order[0]]=0;
        rank_tie[order[0]]=1.0;
       for (i=1;i<no_obs;i++)
      {
         rank[order[i]]=i;
         if(t==A[i])
         {
             sum+=(i+1);
             count++;
             if(i==(no_obs-1)){
                 for(j=0;j<count;j++)
                     rank_tie[order[i-j]]=sum/count;
                 rank_tie[order[i]]=sum/count;
             }
         }else{
             t=A[i];
             if(count!=1){

                for(j=0;j<count;j++)
                     rank_tie[order[i-1-j]]=sum/count;
             }
             rank_tie[order[i]]=(i+1);
             sum=(i+1);
             count=1;
         }
      }

      return;
    }

    public mySorting(double[][] array,int no_row,int no_col)
   {
       int i,j;
       A=new double[no_row*no_col];
       order=new int[no_row*no_col];

      for (i=0;i<no_row;i++){
        for(j=0;j<no_col;j++){
        // Row-major flattening: in a 2x3 matrix, element [1][2] lands at 1*3+2 = 5.
        A[i*no_col+j]=array[i][j];
        order[i*no_col+j]=i*no_col+j;
     }}

      sort(A);

        rank=new int[A.length];
      for (i=0;i<A.length;i++)
      {
         rank[order[i]]=i;
      }

   }

    /**
     * Ranks the flattened matrix like getrank but handles missing_value separately. Example:
     * sorted {m,m,2,4,4}, with m the missing value, gives 1,1,1,2.5,2.5 before the final pass.
     */
    public void getrank_martix(double[][] array,int no_row,int no_col,boolean double_id)
   {
       int i, j;
       A=new double[no_row*no_col];
       order=new int[no_row*no_col];

      for (i=0;i<no_row;i++){
        for(j=0;j<no_col;j++){
        A[i*no_col+j]=array[i][j];
        order[i*no_col+j]=i*no_col+j;
     }}

      sort(A);

      rank=new int[A.length];
      rank_tie=new double[A.length];

      double minrank;
      int missing_start=0;
      int missing_count=0;

      for (i=0;i<A.length;i++)
        if(A[i]==missing_value){
            if(missing_start==0){
                missing_start=i;
            }
            missing_count++;
        }

     double sum,t;
      int count;
      int nowcount;
      sum=1.0;
      t=A[0];
      count=1;
      nowcount=1;
        // nowcount advances only when a new distinct value appears, not per position, and starts
        // at 0 when the smallest value is missing.
        if(A[0]==missing_value){
            nowcount=0;
        }
        rank[order[0]]=0;
        rank_tie[order[0]]=1.0;
       for (i=1;i<A.length;i++)
      {
          rank[order[i]]=i;
         if(t==A[i]){

             if(A[i-1]==missing_value){
                 rank_tie[order[i]]=1.0;
             }else{
                 sum+=(nowcount+1);
                 count++;
             if(i==(A.length-1)){
                 for(j=0;j<count;j++)
                     rank_tie[order[i-j]]=sum/count;
                 rank_tie[order[i]]=sum/count;
             }
             }

         }else{
             t=A[i];
             if(count!=1){

                if(A[i-1]==missing_value){
                    for(j=0;j<count;j++)
                     rank_tie[order[i-1-j]]=1.0;
                }else{
                    for(j=0;j<count;j++)
                     rank_tie[order[i-1-j]]=sum/count;
                }
             }

             if(A[i]==missing_value){
                 rank_tie[order[i]]=1.0;
             }else{
             rank_tie[order[i]]=(nowcount+1);
             }
             sum=(nowcount+1);
             count=1;
             nowcount++;
         }
      }

     // Every missing entry then takes the rank of the first non-missing value in sorted order,
     // which is 1.0 in the example above.
     if(missing_count>0){
          minrank=0.0;
         for(i=0;i<A.length;i++){
             if(A[i]!=missing_value){
                 minrank=rank_tie[order[i]];
                 break;
             }
         }
         for(i=0;i<A.length;i++){
             if(A[i]==missing_value){
                 rank_tie[order[i]]=minrank;
             }
         }
      }
      return;
    }

    /**
     * Original index of the i-th smallest value.
     */
    public int getIndex(int i){
        return order[i];
    }

     public int[] getIndex(){
        return order;
    }


    private void QuickSort(double[] a,int lo0, int hi0)
      {
         int lo = lo0;
         int hi = hi0;
         double mid;
         if (hi0 > lo0)
         {
            // The middle element is the pivot, and both scans stop on values equal to it, so equal
            // keys can end up on either side.
            mid = a[(lo0 + hi0)/ 2];
            while(lo <= hi)
            {
               while((lo < hi0) && (a[lo] < mid))
                  ++lo;
               while((hi > lo0) && (a[hi] > mid))
                  --hi;
               if(lo <= hi)
               {
                  // swap also exchanges the order entries, keeping them aligned with A.
                  swap(a, lo, hi);
                  ++lo;
                  --hi;
               }
            }
            if(lo0 < hi)
               QuickSort(a, lo0, hi);
            if(lo < hi0)
               QuickSort(a, lo, hi0);
         }
      }

      private void swap(double[] a, int i, int j)
      {
         double T;
         T = a[i];
         a[i] = a[j];
         a[j] = T;
         int t;
         t=order[i];
         order[i]=order[j];
         order[j]=t;
      }

      private void sort(double[] a)
      {
         QuickSort(a, 0, a.length-1);
      }

}
