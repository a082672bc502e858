/*
 * Builds a binary divisive clustering tree from an n-by-n proxy matrix by splitting object sets on
 * the sign of an iterated row correlation. run splits all objects at the root, then run0 recurses
 * on each side with more than one member, and each call writes its two children into merge[id] and
 * a height into hgt[id]. Internal nodes get ids counting down from 2n-2 through the shared index
 * field, while values below n in merge name single objects. When a split does not converge within
 * 30 passes, the nodes below it take that split's height instead of their own.
 */
package CalraVio;

public class jgaptree {
  double [][] proxy;
  double [][] corr_row;
  int [][] merge;
  int n, id, index, count_l, count_r;
  double [] hgt;

  gapTreeNode left;
  gapTreeNode right;

/**
 * id starts at 2n-2, the root's row, and index is decremented before each new internal node, so
 * children get 2n-3, 2n-4 and so on; merge and hgt are indexed by these ids, so both need at least
 * 2n-1 rows, though only the first n are zeroed here.
 */
public jgaptree(double [][] proxy, int n, int [][]merge, double [] hgt){
  this.n=n; this.proxy=proxy;
  this.merge=merge; this.hgt=hgt;

  id=2*n-2; index=id;
  count_l=0; count_r=0;
  corr_row = new double[n][n];
  for(int i=0; i<n; i++){
    merge[i][0]=0; merge[i][1]=0;
    hgt[i]=0;
  }
  left=new gapTreeNode();
  right=new gapTreeNode();
}

/**
 * Relies on count_l, count_r and corr_row being as the constructor leaves them, and sets corr_row
 * to null when done.
 */
void run(){
  boolean corr_finish=false; int first=0;
  /**First Tree Node, find the object distance*/
  double out=proxy[0][1];
  int i=0, j=0, maxi=0, maxj=0;
  // The largest off-diagonal proxy value is found only to be printed and does not affect the
  // split.
  for(i=0; i<n; i++)
    for(j=0; j<n; j++){
        if(out<proxy[i][j] && i!=j){
	     maxi=i; maxj=j;
	     out=proxy[i][j];
	}
    }
  System.out.println("i:"+maxi+";j:"+maxj+";max:"+out);
  for(i=0; i<n; i++)System.out.println(proxy[0][i]);

  // repeat the correlation until the first row converges to +/-1 (at most 30 passes)
  while(corr_finish==false){
    if(first==0){
      // The first pass correlates rows of proxy; later passes correlate the previous result in
      // place, which works because correlation_prox builds into its own buffer before copying out.
      correlation_prox(proxy, n, n, corr_row); first++;
    }else{
      correlation_prox(corr_row, n, n, corr_row); first++;
    }
    if(first>=30){
      left.unclassify=true; right.unclassify=true;
      break;
    }
    corr_finish=true;
    // Converged once every entry of row 0 has magnitude at least 0.99, so each object is then
    // clearly with or against object 0.
    for(i=0; i<n; i++){
      if(Math.abs(corr_row[0][i])<0.99){
        corr_finish=false; break;
      }
    }
    if(corr_finish==true){break;}

  }
  // Object 0 correlates 1.0 with itself, so it always lands on the left and count_l is at least 1.
  for(i=0; i<n; i++){
    if(corr_row[0][i]>=0.0) count_l++;
    else count_r++;
  }

  // A side with several objects becomes a new internal node with the next lower id; a side with
  // one object is stored in merge as that object's own index.
  if(count_l>1){
      left.nodecount=count_l; left.nodelist=new int [count_l];
      int tempcount1=0;
      for(i=0; i<n; i++){
        if(corr_row[0][i]>=0.0){
          left.nodelist[tempcount1]=i;
          tempcount1++;
        }
      }
      index--; left.id=index;
      merge[id][0]=left.id;
  }else{
    for(i=0; i<n; i++){
        if(corr_row[0][i]>=0.0){
          merge[id][0]=i; break;
        }
    }
  }
  if(count_r>1){
      right.nodecount=count_r; right.nodelist=new int [count_r];
      int tempcount2=0;
      for(i=0; i<n; i++){
        if(corr_row[0][i]<0){
          right.nodelist[tempcount2]=i;
          tempcount2++;
        }
      }
      index--; right.id=index;
      merge[id][1]=right.id;
  }else{
    for(i=0; i<n; i++){
      if(corr_row[0][i]<0){
        merge[id][1]=i; break;
      }
    }
  }
  // The four select_average1 overloads cover each mix of list and single object; for example, left
  // {0,1} with right object 2 averages the nine proxy entries among 0, 1 and 2.
  if(count_l>1){
    if(count_r>1) hgt[id]=select_average1(left.nodelist, right.nodelist, count_l, count_r);
    else hgt[id]=select_average1(left.nodelist, merge[id][1], count_l, count_r);
  }else{
    if(count_r>1) hgt[id]=select_average1(merge[id][0], right.nodelist, count_l, count_r);
    else hgt[id]=select_average1(merge[id][0], merge[id][1], count_l, count_r);
  }
  // When the root split did not converge, both sides carry its height, which run0 then uses
  // instead of computing one.
  if(left.unclassify==true && right.unclassify==true){
    left.temp_hgt=hgt[id]; right.temp_hgt=hgt[id];
  }
  System.out.println(merge[id][0]+","+merge[id][1]+":"+hgt[id]);
  corr_row=null;

  if(count_l>1){
    run0(left, count_l);
  }
  if(count_r>1){
    run0(right, count_r);
  }
}

/**
 * Splits one node's object list the same way as run and recurses; n must equal treenode.nodecount,
 * since the row loops use n while the arrays are sized by nodecount.
 */
void run0(gapTreeNode treenode, int n){
  if(n>2){
      boolean corr_finish=false;
      boolean isSameValue=true;

      treenode.proxy=new double [treenode.nodecount][treenode.nodecount];
      treenode.corr_row=new double [treenode.nodecount][treenode.nodecount];
      // treenode.proxy is read only after subMatrix has been given the full matrix; the node's row
      // i stands for object nodelist[i], as the list building below shows.
      treenode.subMatrix(proxy);
      /**
       * check proxy[i][0] is the same value
       */
      int i;
      // A constant first column skips correlation, and the node is halved by position instead.
      for(i=0; i<n; i++){
        if(treenode.proxy[i][0]!=treenode.proxy[0][0]){
          isSameValue=false;
          break;
        }
      }
      int count_l1, count_r1;

      if(!isSameValue){
      int first=0;
      while(corr_finish==false){
        if(first==0){
          correlation_prox(treenode.proxy, treenode.nodecount, treenode.nodecount, treenode.corr_row); first++;
        }else{
          correlation_prox(treenode.corr_row, treenode.nodecount, treenode.nodecount, treenode.corr_row); first++;
        }
        if(first>=30){
    	      treenode.unclassify=true;
          System.out.println("unclassify:"+treenode.id);
    	      break;
        }
        corr_finish=true;
        for(i=0; i<n; i++){
          if(Math.abs(treenode.corr_row[0][i])<0.99){
            corr_finish=false; break;
          }
        }
        if(corr_finish==true){break;}
      }

      count_l1=0; count_r1=0;
      for(i=0; i<n; i++){
        if(treenode.corr_row[0][i]>=0.0) count_l1++;
        else count_r1++;
      } }else{ //the same matrix with no variance
        // Example: 5 objects give 2 on the left and 3 on the right; since n is over 2 here, the
        // right side always has at least 2.
        count_l1=treenode.nodecount/2; count_r1=treenode.nodecount-count_l1;
      }

      gapTreeNode left1=null;
      gapTreeNode right1=null;

    // In the halved case corr_row is still all zeros from allocation, so this picks row 0, which
    // is nodelist[0], matching the positional split.
    if(count_l1<=1){
    	for(i=0; i<n; i++){
          if(treenode.corr_row[0][i]>=0.0){
            merge[treenode.id][0]=treenode.nodelist[i];
            break;
          }
        }
    }else{
        left1=new gapTreeNode();
        left1.nodecount=count_l1; left1.nodelist=new int [count_l1];
        int tempcount1=0;
        if(isSameValue){
          for(i=0; i<count_l1; i++) left1.nodelist[i]=treenode.nodelist[i];
        }else{
    	    for(i=0; i<n; i++){
        		if(treenode.corr_row[0][i]>=0.0){
          		  left1.nodelist[tempcount1]=treenode.nodelist[i];
          		  tempcount1++;
        		}
      	     }
        }
        index--; left1.id=index;
    	merge[treenode.id][0]=left1.id;
      }
    if(count_r1<=1){
    	for(i=0; i<n; i++){
          if(treenode.corr_row[0][i]<0){
             merge[treenode.id][1]=treenode.nodelist[i];
             break;
          }
        }
    }else{
        right1=new gapTreeNode();
        right1.nodecount=count_r1; right1.nodelist=new int [count_r1];
        int tempcount2=0;
        if(isSameValue){
          for(i=0; i<count_r1; i++) right1.nodelist[i]=treenode.nodelist[i+count_l1];
        }else{
    	     for(i=0; i<n; i++){
        		if(treenode.corr_row[0][i]<0){
        		  right1.nodelist[tempcount2]=treenode.nodelist[i];
        		  tempcount2++;
        		}
      	     }
        }
        index--; right1.id=index;
        merge[treenode.id][1]=right1.id;
     }

   // A nonzero temp_hgt means an ancestor split did not converge, so this node takes that height.
   if(treenode.temp_hgt==0.0){
    if(count_l1>1){
      if(count_r1>1) hgt[treenode.id]=select_average1(left1.nodelist, right1.nodelist, count_l1, count_r1);
      else hgt[treenode.id]=select_average1(left1.nodelist, merge[treenode.id][1], count_l1, count_r1);
    }else{
      if(count_r1>1) hgt[treenode.id]=select_average1(merge[treenode.id][0], right1.nodelist, count_l1, count_r1);
      else hgt[treenode.id]=select_average1(merge[treenode.id][0], merge[treenode.id][1], count_l1, count_r1);
    }
  }else{
    hgt[treenode.id]=treenode.temp_hgt;
  }

   // Flags pass down, so every node below a non-converged split keeps that split's height.
   if(treenode.unclassify==true){
     if(count_r1>1){
        right1.unclassify=true; right1.temp_hgt=hgt[treenode.id];
    }
    if(count_l1>1){
	     left1.unclassify=true; left1.temp_hgt=hgt[treenode.id];
    }
   }

   if(treenode.unclassify) System.out.println(treenode.id+","+count_l1+","+count_r1+":"+hgt[treenode.id]);
  // Sub-matrices are released before recursing, so ancestors' arrays are not held during deeper
  // calls.
  treenode.proxy=null; treenode.corr_row=null;
   System.out.println(merge[treenode.id][0]+","+merge[treenode.id][1]+":"+hgt[treenode.id]);
  treenode=null;

  if(count_l1>1){
    run0(left1, count_l1);
   }
  if(count_r1>1){
    run0(right1, count_r1);
   } return;
  }else{
    	// Two objects need no correlation: they are merged directly, with their pair average
    	// unless an inherited height applies.
    	merge[treenode.id][0]=treenode.nodelist[0];
    	merge[treenode.id][1]=treenode.nodelist[1];
	if(!treenode.unclassify) hgt[treenode.id]=select_average1(treenode.nodelist[0], treenode.nodelist[1], 1, 1);
	else hgt[treenode.id]=treenode.temp_hgt;
    if(treenode.unclassify) System.out.println(treenode.id+"<2:"+hgt[treenode.id]);
	 System.out.println(merge[treenode.id][0]+","+merge[treenode.id][1]+":"+hgt[treenode.id]);
 	treenode=null;
  }

}


  /**
    correlation_prox:input sym_square data matrix
    @data[i][i]==1
    @n<nrow
    @p<ncol
    @corr_row
   */
  void correlation_prox(double [][]data, int n, int p, double [][] corr_row){
   // Computes the Pearson correlation between the n rows of data over p columns, where each row is
   // centred and sv holds the square root of its summed squared deviations. Results go to a local
   // corr first because callers pass the same array as data and corr_row, and writing in place
   // would change rows still to be read.
   double temp=0.0;
   int i, j, k;
   double [][] work = new double[n][p];
   double [][] corr = new double[n][n];
   double [] sv=new double[n];
   for(i=0; i<n; i++){
     double mean=0.0;
     for(j=0; j<p; j++){
       mean+=data[i][j];
     }
     mean=mean/(double)p;
     sv[i]=0.0;
     for(j=0; j<p; j++){
       work[i][j]=data[i][j]-mean;
       sv[i]=sv[i]+work[i][j]*work[i][j];
     }
     sv[i]=Math.sqrt(sv[i]);
   }
   // The loop runs to n-2 with j starting at i, so the last diagonal entry is set separately
   // below.
   for(i=0; i<n-1; i++){
     corr[i][i]=1.0;
     for(j=i; j<n; j++){
       // Two constant rows count as 1 when their first values match and 0 otherwise; one constant
       // row gives 0, avoiding division by zero.
       if(sv[i]==0.0 && sv[j]==0.0){
          if(data[i][0]==data[j][0])temp=1;
          else temp=0.0;
       }else if(sv[i]==0 || sv[j]==0) temp=0.0;
        else{
         temp=0.0;
         for(k=0; k<p; k++) temp+=work[i][k]*work[j][k];
         temp=temp/(sv[i]*sv[j]);
       }
       corr[i][j]=temp; corr[j][i]=temp;
     }
   }
   corr[n-1][n-1]=1.0;
   for(i=0; i<n; i++) for(j=0; j<p; j++) corr_row[i][j]=corr[i][j];
   work=null; sv=null; corr=null;
  }


  /**double select_average:specify the representative object,
   @rlist: row list
   @clist: column list
   @nr: current n for rlist R
   @nc: current n for clist R
   return the input data with representative item for list R
   @proxy: input data matrix @proxy[i][j]
   @out: representative item
  */
  double select_average1(int []rlist, int []clist, int nr, int nc){
    // Averages proxy over every ordered pair, diagonal included, in the union of both lists; nr=2
    // and nc=1 sum 9 entries and divide by 9. When proxy[0][0] is 1 the result is 1 minus that
    // average.
    int i, j; double out=0.0;
    int [] alllist = new int[nr+nc];

    for(i=0; i<nr; i++) alllist[i]=rlist[i];
    for(j=nr; j<nc+nr; j++) alllist[j]=clist[j-nr];
    for(i=0; i<nr+nc; i++)
      for(j=0; j<nc+nr; j++){
	out+=proxy[alllist[i]][alllist[j]];
      }
    out=out/(double)((nr+nc)*(nr+nc));
    if(proxy[0][0]==1) out=1-out;
    return out;
  }
  /**
   * Same average, with the single row object repeated nr times in the combined list.
   */
  double select_average1(int rlist, int [] clist, int nr, int nc){
    int i, j; double out=0.0;
    int [] alllist = new int[nr+nc];

    for(i=0; i<nr; i++) alllist[i]=rlist;
    for(j=nr; j<nc+nr; j++) alllist[j]=clist[j-nr];

    for(i=0; i<nr+nc; i++)
      for(j=0; j<nc+nr; j++){
        out+=proxy[alllist[i]][alllist[j]];
      }
    out=out/(double)((nr+nc)*(nr+nc));
    if(proxy[0][0]==1) out=1-out;
    return out;
   }
   /**
    * Same average, with the single column object repeated nc times in the combined list.
    */
   double select_average1(int [] rlist, int clist, int nr, int nc){
    int i, j; double out=0.0;
    int [] alllist = new int[nr+nc];

    for(i=0; i<nr; i++) alllist[i]=rlist[i];
    for(j=nr; j<nc+nr; j++) alllist[j]=clist;

    for(i=0; i<nr+nc; i++)
      for(j=0; j<nc+nr; j++){
         out+=proxy[alllist[i]][alllist[j]];
      }
    out=out/(double)((nr+nc)*(nr+nc));
    if(proxy[0][0]==1) out=1-out;
    return out;

   }
   /**
    * Same average for two single objects, as used when both sides of a split hold one object.
    */
   double select_average1(int rlist, int clist, int nr, int nc){
    int i, j; double out=0.0;
    int [] alllist = new int[nr+nc];

    for(i=0; i<nr; i++) alllist[i]=rlist;
    for(j=nr; j<nc+nr; j++) alllist[j]=clist;

    for(i=0; i<nr+nc; i++)
      for(j=0; j<nc+nr; j++){
         out+=proxy[alllist[i]][alllist[j]];
      }
    out=out/(double)((nr+nc)*(nr+nc));
    if(proxy[0][0]==1) out=1-out;
    return out;
  }
}
