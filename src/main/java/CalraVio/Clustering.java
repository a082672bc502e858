/*
 * Builds a binary hierarchical clustering tree from a distance matrix, optionally reorders the two
 * children of each merge, and passes the result to a Dendrogram that produces the leaf ordering.
 * treecluster is the entry point. It copies the input matrix and runs one of several agglomerative
 * merge loops, or the jgaptree builder, chosen by cluster_id. Each merge is recorded as a NODE row
 * with its height in linkdist, and every node is keyed into HashMap_Nodes, with leaves 0..no_obs-1
 * and the k-th merge as id -(k+1), so the root is -(no_obs-1). The flip methods walk that map from
 * the root downward, using the shared scratch vectors v_set and node_set, and swap NODE rows and
 * map entries in place. updatedDendrogram therefore runs last, so getOrdering reflects the
 * reordered tree.
 */
package CalraVio;

import java.util.HashMap;
import java.util.Vector;

public class Clustering {
	/**
	 * Owner object. It supplies flip_linkage, which the flip methods read as 0 average, 1 single
	 * and 2 complete linkage, plus the text output used by the missing-value loops and the desktop
	 * frames used by treecluster. The no-argument constructor leaves it null, so on such an
	 * instance only paths that never touch it can run.
	 */
	CalraVio_2 adaptee;
	/**
	 * Built by updatedDendrogram from the final, possibly flipped, tree; getOrdering copies its
	 * ordering array.
	 */
	Dendrogram gram;
	/**
	 * Selects the reordering pass at the end of treecluster: 1 uncle proximity, 2 root-based
	 * proximity, 3 external variable, 4 an ordering held by the selected frame. 0 or any other
	 * value keeps the children in merge order.
	 */
	int Flip_id=0;
	int no_obs;
	/**
	 * After treecluster, entry i is -(i+1), the id of the i-th merge, which is also the key of
	 * that node in HashMap_Nodes.
	 */
	int	[] node_ID;
	/**
	 * Row i holds the two children of merge i: non-negative values are leaf indices, and a
	 * negative value -m names the node created by merge m-1.
	 */
	int [][] NODE;
	/**
	 * Heights rescaled by treecluster to 2 - height/scale, so a zero height maps to 2 and a height
	 * equal to the largest input distance maps to 0.
	 */
	double [] linkdist;
	/**
	 * Raw merge heights before rescaling; CopheneticMatrix reads these rather than linkdist.
	 */
	double [] LinkHeight;
	/**
	 * 'r' treats the rows of data as the observations and 'c' the columns. treecluster and
	 * pclcluster branch on it, and treecluster sends any value other than 'r' to the column
	 * branch.
	 */
	char	  object;
	/**
	 * Marker for a missing distance or data value. The missing-aware loops and pclcluster compare
	 * entries to it by exact equality.
	 */
	static double missing_value=-1e10;
	/**
	 * Element 0 receives the largest raw merge height, and element 1 stays 0.0 in every path
	 * shown.
	 */
	double[] TreeHighMaxMin;
	Clustering(){}
	Clustering(CalraVio_2 adaptee,int Flip_id){
		this.adaptee=adaptee;
		this.Flip_id=Flip_id;
	}
	
	/**
	 * Tree keyed by node id as a decimal string; leaves have null children. Flips replace entries
	 * here and in NODE together, so after treecluster fills it this map holds the current child
	 * order that every find* traversal follows.
	 */
	HashMap<String,NodeItem> HashMap_Nodes=new HashMap<String,NodeItem>();
	/**
	 * Scratch list of leaf ids filled by the find* traversals. Each caller clears it before a
	 * traversal and copies it into an int array straight away, because the next traversal reuses
	 * the same list.
	 */
	Vector<String> v_set=null;
	/**
	 * Scratch list of node ids visited by the *_RecordNodes and findTree_grandpa traversals; it
	 * includes leaf ids as well as internal ones.
	 */
	Vector<String> node_set=null;
	/**
	 * The caller supplies node_ID, NODE and linkdist with at least no_obs-1 rows each, and
	 * adistMatrix as a no_obs by no_obs matrix. NODE is stored by reference, so the flips below
	 * also change the caller's array.
	 */
	void treecluster(int no_row,
			          int no_col,
			          double [][] data,
			          double [][] adistMatrix,
			          int no_obs,
			          char cluster_id,
			          int 	[] node_ID,
			          int [][] NODE,
			          double [] linkdist,
			          int Measure_id){
			     		
		int i,j,k;
		double [][] distMatrix=null;
		double [][] cdistMatrix=null;
		// Fills a fresh matrix from adistMatrix, because every merge loop overwrites its matrix.
		// getscale later reads adistMatrix to find the largest original distance.
		StatMath co=new StatMath();
		distMatrix=new double[no_obs][no_obs];
		co.arraycopy(adistMatrix,no_obs,no_obs,distMatrix);
		
		this.no_obs=no_obs;
		
		// Lower case a, s, c and m select average, single, mean-profile and complete linkage. A
		// and S are the average and single variants that tolerate missing distances. p and g build
		// the tree with jgaptree, with p sorting observations first; any other character builds
		// nothing.
		switch(cluster_id)
		{
			case 'a': 
						palcluster(no_obs,distMatrix,NODE,linkdist,Measure_id);
						break;
			case 's': 
						pslcluster(no_obs,distMatrix,NODE,linkdist,Measure_id);
						break;
			case 'c': 
						pclcluster(no_row,no_col,data,no_obs,distMatrix,NODE,linkdist,Measure_id);
						break;
			case 'm': 
						pmlcluster(no_obs,distMatrix,NODE,linkdist,Measure_id);
						break;	
			case 'A': 
						palcluster_missing(no_obs,distMatrix,NODE,linkdist,Measure_id);
						break;
			case 'S': 
						pslcluster_missing(no_obs,distMatrix,NODE,linkdist,Measure_id);
						break;
			case 'p' : 
						// Sums each row of the distance matrix, then reorders observations by that
						// sum. origin_sorted remembers which original observation now sits at each
						// position.
						double [] sum_distMatrix=new double[no_obs];
						int[] origin_sorted=new int[no_obs];
						double temp_dm=0;
						int temp_os=0;
						double[] temp_distMatrix=new double[no_obs];	
						
						for(i=0;i<no_obs;i++)
						{
							sum_distMatrix[i]=0;	
							origin_sorted[i]=i;
							for(j=0;j<no_obs;j++)
							{
								sum_distMatrix[i]+=distMatrix[i][j];
							}
						}
						// Swapping whenever sum[i] < sum[j] over every pair (i, j), not only j >
						// i, leaves the sums in ascending order once both loops finish.
						for(i=0;i<no_obs;i++)
						{
							for(j=0;j<no_obs;j++)
							{
								if(sum_distMatrix[i]<sum_distMatrix[j])
								{	
									temp_dm=sum_distMatrix[i];
									sum_distMatrix[i]=sum_distMatrix[j];
									sum_distMatrix[j]=temp_dm;
									
									temp_os=origin_sorted[i];
									origin_sorted[i]=origin_sorted[j];
									origin_sorted[j]=temp_os;
									
									// Rows and then columns i and j are swapped together, so the
									// matrix stays consistent with the permuted labels; swapping
									// only rows would break its symmetry.
									for(k=0;k<no_obs;k++)
									{	
										temp_distMatrix[k]=distMatrix[i][k];
										distMatrix[i][k]=distMatrix[j][k];
										distMatrix[j][k]=temp_distMatrix[k];
									}
									for(k=0;k<no_obs;k++)
									{
										temp_distMatrix[k]=distMatrix[k][i];
										distMatrix[k][i]=distMatrix[k][j];
										distMatrix[k][j]=temp_distMatrix[k];
									}
									
								}
							}
						}			
						sum_distMatrix=null;
						temp_distMatrix=null;
								
						//GAP_tree	
						if(object=='r'){
							// jgaptree fills rows n..2n-2 of merge and hgt, one per merge, which
							// is why 2n-1 rows are allocated and the reads start at offset n.
							int[][] merge=new int[2*no_row-1][2];
							double[] hgt=new double[2*no_row-1];									
							jgaptree gaptree=new jgaptree(distMatrix,no_row,merge,hgt);
							gaptree.run();
									
							// Child indices below n are leaves; an index m of n or more is the
							// merge stored in row m, renumbered to n-m-1. For example, with n=5,
							// index 6 becomes -2, the id of the node made by merge 1 here.
							for(k=0;k<no_row-1;k++)
							{
								if(merge[k+no_row][0]<no_row)NODE[k][0]=merge[k+no_row][0];
								else NODE[k][0]=no_row-merge[k+no_row][0]-1;
								if(merge[k+no_row][1]<no_row)NODE[k][1]=merge[k+no_row][1];
								else NODE[k][1]=no_row-merge[k+no_row][1]-1;
								linkdist[k]=hgt[k+no_row];
							}	
							//restored
							for(k=0;k<no_row-1;k++)
							{
									if(NODE[k][0]<no_row&&NODE[k][0]>=0)NODE[k][0]=origin_sorted[NODE[k][0]];
									if(NODE[k][1]<no_row&&NODE[k][1]>=0)NODE[k][1]=origin_sorted[NODE[k][1]];			
							}
							gaptree=null;
						}
						else{
							int[][] merge=new int[2*no_col-1][2];
							double[] hgt=new double[2*no_col-1];									
							jgaptree gaptree=new jgaptree(distMatrix,no_col,merge,hgt);
							gaptree.run();
									
							for(k=0;k<no_col-1;k++)
							{
								if(merge[k+no_col][0]<no_col)NODE[k][0]=merge[k+no_col][0];
								else NODE[k][0]=no_col-merge[k+no_col][0]-1;
								if(merge[k+no_col][1]<no_col)NODE[k][1]=merge[k+no_col][1];
								else NODE[k][1]=no_col-merge[k+no_col][1]-1;
								linkdist[k]=hgt[k+no_col];
							}
								//restored
							for(k=0;k<no_col-1;k++)
							{
									if(NODE[k][0]<no_col&&NODE[k][0]>=0)NODE[k][0]=origin_sorted[NODE[k][0]];
									if(NODE[k][1]<no_col&&NODE[k][1]>=0)NODE[k][1]=origin_sorted[NODE[k][1]];			
							}
							gaptree=null;
						}
						origin_sorted=null;
						break;
			case 'g' : 
					//GAP_tree			
					if(object=='r'){
						int[][] merge=new int[2*no_row-1][2];
						double[] hgt=new double[2*no_row-1];									
						jgaptree gaptree=new jgaptree(distMatrix,no_row,merge,hgt);
						gaptree.run();
								
						for(k=0;k<no_row-1;k++)
						{
							if(merge[k+no_row][0]<no_row)NODE[k][0]=merge[k+no_row][0];
							else NODE[k][0]=no_row-merge[k+no_row][0]-1;
							if(merge[k+no_row][1]<no_row)NODE[k][1]=merge[k+no_row][1];
							else NODE[k][1]=no_row-merge[k+no_row][1]-1;
							linkdist[k]=hgt[k+no_row];
						}	
						gaptree=null;
					}
					else{
						int[][] merge=new int[2*no_col-1][2];
						double[] hgt=new double[2*no_col-1];									
						jgaptree gaptree=new jgaptree(distMatrix,no_col,merge,hgt);
						gaptree.run();
						for(k=0;k<no_col-1;k++)
						{
							if(merge[k+no_col][0]<no_col)NODE[k][0]=merge[k+no_col][0];
							else NODE[k][0]=no_col-merge[k+no_col][0]-1;
							if(merge[k+no_col][1]<no_col)NODE[k][1]=merge[k+no_col][1];
							else NODE[k][1]=no_col-merge[k+no_col][1]-1;
							linkdist[k]=hgt[k+no_col];
						}
						gaptree=null;
					}
					break;			
			default:break;
		}
		distMatrix=null;
		// Both branches do the same bookkeeping. They assign node ids, copy the raw heights, find
		// the largest one and rescale linkdist.
		if(cluster_id=='p'||cluster_id=='g'){
			TreeHighMaxMin=new double[2];
			TreeHighMaxMin[0]=0.0;
			TreeHighMaxMin[1]=0.0;
			double tmp=0.0;
			LinkHeight=new double[no_obs-1];
			for(i=0;i<no_obs-1;i++){
				node_ID[i]=-(i+1);
				LinkHeight[i]=linkdist[i];
				// The running maximum starts at 0, so if every height is zero or negative, element
				// 0 stays 0.0.
				if(LinkHeight[i]>tmp){
					TreeHighMaxMin[0]=LinkHeight[i];
					tmp=LinkHeight[i];
				}
			}
			char dist='e';
			// With dist 'e', getscale returns half the largest lower-triangle entry of the
			// untouched input matrix. If every such entry is zero or negative, scale is 0 and the
			// division below yields infinite or NaN values.
			double scale=getscale(no_obs,adistMatrix,dist,Measure_id);
			for(i=0;i<no_obs-1;i++){
				// For example, if the largest distance is 8 then scale is 4, so a height of 2
				// becomes 2-0.5=1.5 and a height of 8 becomes 0.
				linkdist[i]/=scale;
				linkdist[i]=2-linkdist[i];
			}
		}
		else{
			TreeHighMaxMin=new double[2];
			TreeHighMaxMin[0]=0.0;
			TreeHighMaxMin[1]=0.0;
			double tmp=0.0;
			LinkHeight=new double[no_obs-1];
			for(i=0;i<no_obs-1;i++){
				node_ID[i]=-(i+1);
				LinkHeight[i]=linkdist[i];
				if(LinkHeight[i]>tmp){
					TreeHighMaxMin[0]=LinkHeight[i];
					tmp=LinkHeight[i];
				}
			}
			char dist='e';
			double scale=getscale(no_obs,adistMatrix,dist,Measure_id);
			for(i=0;i<no_obs-1;i++){
				linkdist[i]/=scale;	
				linkdist[i]=2-linkdist[i];
			}
		}
		// A second copy of the original distances is kept only when a flip pass will run;
		// cdistMatrix stays null when Flip_id is 0.
		if(Flip_id>0){
			cdistMatrix=new double[no_obs][no_obs];
			co.arraycopy(adistMatrix,no_obs,no_obs,cdistMatrix);
		}
		
		// Leaf entries carry null children, which is how every traversal knows to stop.
		for(i=0;i<no_obs;i++){//leaf nodes
			NodeItem item=new NodeItem(String.valueOf(i),null,null);
			HashMap_Nodes.put(String.valueOf(i),item);
		}
		
		// Children come from NODE in their built order; the flip passes below rewrite these
		// entries whenever they swap a NODE row.
		for(i=0;i<no_obs-1;i++){//internal nodes
			NodeItem item=new NodeItem(String.valueOf(node_ID[i]),String.valueOf(NODE[i][0]),String.valueOf(NODE[i][1]));
			HashMap_Nodes.put(String.valueOf(node_ID[i]),item);
		}			
		this.node_ID=node_ID;
		this.NODE=NODE;
		this.linkdist=linkdist;
		
		switch(Flip_id){
			case 1://Uncle proximity			
					uncleFlip(no_obs,node_ID,NODE,cdistMatrix);
					break;
			case 2:
					// For jgaptree trees whose matrix has a positive diagonal entry at [0][0], the
					// root step runs with isDistance 1 and the GAP variant compares with reversed
					// signs. Every other case takes the plain distance rules.
					if((cluster_id=='p'&&cdistMatrix[0][0]>0)||(cluster_id=='g'&&cdistMatrix[0][0]>0)){					
						Flip_firststep(no_obs,node_ID,NODE,cdistMatrix,1);	
						grandPaFlip_forGAPTree(no_obs,node_ID,NODE,cdistMatrix); //Grandparent proximity				
					}
					else {
						Flip_firststep(no_obs,node_ID,NODE,cdistMatrix,0);	
						grandPaFlip(no_obs,node_ID,NODE,cdistMatrix); //Grandparent proximity
					}
					break;	
			case 3:// external variable				
					// ExternalIn.run fills flipExternal with an ordering of the observations. Its
					// boolean result decides whether the flip runs, and any exception ends this
					// case with the tree left as built.
					ExternalIn external=new ExternalIn(adaptee);
					try{
						int[] flipExternal=new int[no_obs];						
						if(external.run(no_obs,2,object,flipExternal)){
							ExternalFlip(no_obs,node_ID,NODE,cdistMatrix,flipExternal,0);
						}
					}
					catch(Exception e){
					   break;
					}
					break;
			case 4:// Ordering existing
					int Frame_id=0;
					GAPFrame gapIF=null;
					BWFrame bwIF=null;
								
					// The selected frame's title prefix decides whether it is read as a GAPFrame
					// (Frame_id 0) or a BWFrame (Frame_id 1); the cast relies on that title match.
					if(adaptee.desk.getSelectedFrame().getTitle().startsWith("Generalized")){
						gapIF=(GAPFrame)adaptee.desk.getSelectedFrame();
						Frame_id=0;
					}
					else if(adaptee.desk.getSelectedFrame().getTitle().startsWith("Decomposition")){
						bwIF=(BWFrame)adaptee.desk.getSelectedFrame();
						Frame_id=1;
					}
					
					int ExternalMethod_id=0;
					// Row orderings are taken only from a GAPFrame, while column orderings come
					// from whichever frame type was matched.
					switch(object){
						case 'r': //ordering previously created in the row dimension
								if(Frame_id==0){
									ExternalFlip(no_obs,node_ID,NODE,cdistMatrix,gapIF.Ellipse_row_ordering,ExternalMethod_id);
								}
								break;
							
						case 'c': //ordering previously created in the column dimension
								if(Frame_id==0){
									ExternalFlip(no_obs,node_ID,NODE,cdistMatrix,gapIF.Ellipse_col_ordering,ExternalMethod_id);
								}
								else{
									ExternalFlip(no_obs,node_ID,NODE,cdistMatrix,bwIF.Ellipse_col_ordering,ExternalMethod_id);
								}
								break;
					}	
					break;
			default:break;
		}
		cdistMatrix=null;
		// Runs after every flip, so the Dendrogram is built from the final NODE rows and map
		// entries.
		updatedDendrogram();
	}
	double[] getTreeHighMaxMin(){
		return TreeHighMaxMin;
	}
	/**
	 * Fills CM so that entry [a][b] is the raw height of the merge that first joins leaves a and
	 * b. Each internal node, visited from the root down, writes its height for every pair made of
	 * one leaf from its right subtree and one from its left. Diagonal entries are never written.
	 * It needs treecluster to have run first.
	 */
	void CopheneticMatrix(int no_obs,double[][] CM){
		int k,i,j;	
		v_set=new Vector<String>();
		for(k=0;k<no_obs-1;k++)
		{
			// k=0 gives the root -(no_obs-1), and larger k walks down through smaller merges to
			// -1.
			String parent=String.valueOf(-(no_obs-k-1));
			v_set.clear();
			findRightTree(parent);	
			int lengthR=v_set.size();	
			int[] setR=new int[lengthR];
			for(i=0;i<lengthR;i++)setR[i]=Integer.parseInt(v_set.get(i));
			
			v_set.clear();
			findLeftTree(parent);
			int lengthL=v_set.size();
			int[] setL=new int[lengthL];
			for(j=0;j<lengthL;j++)setL[j]=Integer.parseInt(v_set.get(j));
			
			for(i=0;i<lengthR;i++){
				for(j=0;j<lengthL;j++){
					// Node -(no_obs-k-1) is merge no_obs-k-2, so this index picks its own height.
					// For example, with no_obs=4, k=0 gives root -3 and LinkHeight[2].
					CM[setR[i]][setL[j]]=LinkHeight[no_obs-2-k];
					CM[setL[j]][setR[i]]=LinkHeight[no_obs-2-k];		
				}		
			}
		}
		int[] setL=null;int[] setR=null;
	}
	
	/**
	 * Hands the current arrays and node map to a new Dendrogram and asks it for its leaf ordering.
	 * It must follow every change to NODE or HashMap_Nodes.
	 */
	void updatedDendrogram(){
    	gram=new Dendrogram(no_obs, node_ID, NODE, linkdist);
    	gram.HM_Nodes=HashMap_Nodes;
		gram.getOrdering();
    }  
    /**
     * Valid only after updatedDendrogram has run; ordering must have room for no_obs entries.
     */
    public void getOrdering(int [] ordering) {
		System.arraycopy(gram.ordering,0,ordering,0,no_obs);
	}
	/**
	 * Visits every internal node from the root down. On each side it orients the child so that its
	 * grandchild nearer the opposite subtree (the uncle) sits next to it. Parents always carry
	 * larger merge numbers than their children, so this order settles each node before its
	 * descendants are examined. distMatrix must be the unmodified copy of the original distances.
	 */
	void uncleFlip(int no_obs,int [] node_ID,int [][] NODE,double[][] distMatrix)
	{
		int i,j,k;
	    int[] setRight1,setLeft1,setLeft2,setRight2,setLeft3,setRight3;
	    int length1=0,length2=0,length3=0,length4=0,length5=0,length6=0;
		double d1=0,d2=0;
		String parent=new String();
		int count1=0,count2=0;
		v_set=new Vector<String>();
		for(k=0;k<no_obs-1;k++)
		{
			parent=String.valueOf(-(no_obs-k-1));
						
			v_set.clear();
			// set1 is the leaves of the left child's right part, set2 of its left part, and set3
			// of the parent's whole right subtree, the uncle.
			findLeftTree_subRight(parent);
			length1=v_set.size();	//Right SubNode of Left Tree
			setLeft1=new int[length1];
			for(i=0;i<length1;i++)setLeft1[i]=Integer.parseInt(v_set.get(i));
			
			v_set.clear();
			findLeftTree_subLeft(parent);
			length2=v_set.size();	//Left SubNode of Left Tree
			setLeft2=new int[length2];
			for(i=0;i<length2;i++)setLeft2[i]=Integer.parseInt(v_set.get(i));
			
			v_set.clear();
			findRightTree(parent);
			length3=v_set.size();	//Right Tree
			setLeft3=new int[length3];
			for(i=0;i<length3;i++)setLeft3[i]=Integer.parseInt(v_set.get(i));
			
			// When the left child is a leaf, both grandchild lookups return that same leaf, so the
			// sets match and nothing is compared or flipped.
			if(length1-length2==0&&setLeft1[0]-setLeft2[0]==0)
			{		
			}
			else
			{
				d1=0;d2=0;count1=0;count2=0;
				// Average uses the mean over all set1-by-set3 pairs, single the smallest pair and
				// complete the largest pair. Any other flip_linkage leaves both values at 0, so no
				// flip happens.
				switch(adaptee.flip_linkage){
					case 0:	//Average-Linkage
							for(i=0;i<length1;i++){		
								for(j=0;j<length3;j++){	
									d1+=distMatrix[setLeft1[i]][setLeft3[j]];	
									count1++;			
								}
							}
							d1/=count1;
							for(i=0;i<length2;i++){		
								for(j=0;j<length3;j++){
									d2+=distMatrix[setLeft2[i]][setLeft3[j]];
									count2++;	
								}	
							}
							d2/=count2;	
							break;
					case 1: //Single-Linkage
							//find the smallest		
							d1=distMatrix[setLeft1[0]][setLeft3[0]];
							for(i=0;i<length1;i++){		
								for(j=0;j<length3;j++){			
									d1=Math.min(d1,distMatrix[setLeft1[i]][setLeft3[j]]);			
								}			
							}
							d2=distMatrix[setLeft2[0]][setLeft3[0]];
							for(i=0;i<length2;i++){		
								for(j=0;j<length3;j++){		
									d2=Math.min(d2,distMatrix[setLeft2[i]][setLeft3[j]]);		
								}	
							}				
							break;
					case 2:	//Complete-Linkage
							//find the largest	
							d1=distMatrix[setLeft1[0]][setLeft3[0]];
							for(i=0;i<length1;i++){		
								for(j=0;j<length3;j++){				
									d1=Math.max(d1,distMatrix[setLeft1[i]][setLeft3[j]]);
									count1++;		
								}			
							}
							d2=distMatrix[setLeft2[0]][setLeft3[0]];
							for(i=0;i<length2;i++){		
								for(j=0;j<length3;j++){		
									d2=Math.max(d2,distMatrix[setLeft2[i]][setLeft3[j]]);	
								}	
							}
							break;
					default:
				}
				// If the left child's right part lies farther from the uncle than its left part,
				// that child's two children are swapped. The closer part then ends up on the
				// right, next to the uncle. The map entry is replaced so later traversals see the
				// swap.
				if(d1>d2)//Right SubNode of Left Tree
				{
					int flipNode=Integer.parseInt(findLeftsubNode(parent));
					int tmp=NODE[-flipNode-1][0];
					NODE[-flipNode-1][0]=NODE[-flipNode-1][1];		
					NODE[-flipNode-1][1]=tmp;
					
					HashMap_Nodes.remove(String.valueOf(flipNode));
					NodeItem item=new NodeItem(String.valueOf(flipNode),String.valueOf(NODE[-flipNode-1][0]),String.valueOf(NODE[-flipNode-1][1]));
					HashMap_Nodes.put(String.valueOf(flipNode),item);			
				}	
			}
			setLeft1=null;setLeft2=null;setLeft3=null;
			
			
			v_set.clear();
			// Mirror of the left-side step for the right child: set1 is its left part, set2 its
			// right part, and set3 the parent's left subtree.
			findRightTree_subLeft(parent);	
			length4=v_set.size();	//Left SubNode of Right Tree
			setRight1=new int[length4];
			for(i=0;i<length4;i++)setRight1[i]=Integer.parseInt(v_set.get(i));
			
			v_set.clear();
			findRightTree_subRight(parent);	
			length5=v_set.size();	//Right SubNode of Right Tree
			setRight2=new int[length5];
			for(i=0;i<length5;i++)setRight2[i]=Integer.parseInt(v_set.get(i));
			
			v_set.clear();
			findLeftTree(parent);
			length6=v_set.size();
			setRight3=new int[length6];
			for(i=0;i<length6;i++)setRight3[i]=Integer.parseInt(v_set.get(i));
			
			if(length4-length5==0&&setRight1[0]-setRight2[0]==0)
			{		
			}
			else
			{	
				d1=0;d2=0;count1=0;count2=0;
				switch(adaptee.flip_linkage){
					case 0:	//Average-Linkage
							for(i=0;i<length4;i++){		
								for(j=0;j<length6;j++){	
									d1+=distMatrix[setRight1[i]][setRight3[j]];	
									count1++;			
								}
							}
							d1/=count1;
							for(i=0;i<length5;i++){		
								for(j=0;j<length6;j++){
									d2+=distMatrix[setRight2[i]][setRight3[j]];
									count2++;	
								}	
							}
							d2/=count2;	
							break;
					case 1: //Single-Linkage
							//find the smallest		
							d1=distMatrix[setRight1[0]][setRight3[0]];
							for(i=0;i<length4;i++){		
								for(j=0;j<length6;j++){			
									d1=Math.min(d1,distMatrix[setRight1[i]][setRight3[j]]);			
								}			
							}
							d2=distMatrix[setRight2[0]][setRight3[0]];
							for(i=0;i<length5;i++){		
								for(j=0;j<length6;j++){		
									d2=Math.min(d2,distMatrix[setRight2[i]][setRight3[j]]);		
								}	
							}				
							break;
					case 2:	//Complete-Linkage
							//find the largest	
							d1=distMatrix[setRight1[0]][setRight3[0]];
							for(i=0;i<length4;i++){		
								for(j=0;j<length6;j++){				
									d1=Math.max(d1,distMatrix[setRight1[i]][setRight3[j]]);			
								}			
							}
							d2=distMatrix[setRight2[0]][setRight3[0]];
							for(i=0;i<length5;i++){		
								for(j=0;j<length6;j++){		
									d2=Math.max(d2,distMatrix[setRight2[i]][setRight3[j]]);	
								}	
							}
							break;
					default:
				}
				// If the right child's left part is farther from the left uncle, the two are
				// swapped so the closer part sits on the left, adjacent to it.
				if(d1>d2)//Left SubNode of Right Tree
				{
					int flipNode=Integer.parseInt(findRightsubNode(parent));
					int tmp=NODE[-flipNode-1][0];
					NODE[-flipNode-1][0]=NODE[-flipNode-1][1];		
					NODE[-flipNode-1][1]=tmp;	
					HashMap_Nodes.remove(String.valueOf(flipNode));
					NodeItem item=new NodeItem(String.valueOf(flipNode),String.valueOf(NODE[-flipNode-1][0]),String.valueOf(NODE[-flipNode-1][1]));
					HashMap_Nodes.put(String.valueOf(flipNode),item);
				}		
			}
			setRight1=null;setRight2=null;setRight3=null;
		}
	}
	/**
	 * Returns the node's own key when it is a leaf, otherwise its right child's key. The uncle
	 * flip uses it to find the child whose NODE row should be swapped.
	 */
	String findRightsubNode(String a)
	{
		NodeItem c;
		String str=new String();
		c=(NodeItem)HashMap_Nodes.get(a);
		if(Integer.parseInt(c.current)>=0)str=c.current;
		else str=c.right;	
		return str;
	}
	/**
	 * Left-hand counterpart of findRightsubNode: the node's own key for a leaf, otherwise its left
	 * child's key.
	 */
	String findLeftsubNode(String a)
	{
		NodeItem c;
		String str=new String();
		c=(NodeItem)HashMap_Nodes.get(a);
		if(Integer.parseInt(c.current)>=0)str=c.current;
		else str=c.left;	
		return str;
	}	
	/**
	 * Appends to v_set every leaf under key a, left subtree before right, so the order follows the
	 * current flipped layout. Recursion depth grows with tree height, so a long chain of single
	 * merges nests as deep as its length.
	 */
	void findTree(String a)
	{
		NodeItem c;
		c=(NodeItem)HashMap_Nodes.get(a);
		if(Integer.parseInt(c.current)>=0)
		{
			v_set.add(c.current);		
		}
		else
		{
			if(c.left!=null)
			{
				if(Integer.parseInt(c.left)>=0)
				{
					v_set.add(c.left);
				}
				else findTree(c.left);
			}
			if(c.right!=null)
			{
				if(Integer.parseInt(c.right)>=0)
				{
					v_set.add(c.right);
				}
				else findTree(c.right);
			}
		}	
		return;
	}
	/**
	 * Like findTree, but also appends each internal node key met below a to node_set; a itself is
	 * not recorded here.
	 */
	void findTree_grandpa(String a)
	{
		NodeItem c;
		c=(NodeItem)HashMap_Nodes.get(a);
		if(Integer.parseInt(c.current)>=0)
		{
			v_set.add(c.current);		
		}
		else
		{
			if(c.left!=null)
			{
				if(Integer.parseInt(c.left)>=0)
				{
					v_set.add(c.left);
				}
				else
				{
					node_set.add(c.left);
					findTree_grandpa(c.left);
				}
			}
			if(c.right!=null)
			{
				if(Integer.parseInt(c.right)>=0)
				{
					v_set.add(c.right);	
				}
				else 
				{
					node_set.add(c.right);
					findTree_grandpa(c.right);
				}
			}
		}	
		return;
	}
	/**
	 * Leaves of a's left subtree, or nothing when a is a leaf.
	 */
	void findLeftTree(String a)
	{
		NodeItem c;
		c=(NodeItem)HashMap_Nodes.get(a);
		if(c.left!=null)findTree(c.left);
	}
	
	void findRightTree(String a)
	{
		NodeItem c;
		c=(NodeItem)HashMap_Nodes.get(a);
		if(c.right!=null)findTree(c.right);
	}
	/**
	 * Collects the leaves under the left child's left child. If the left child is a leaf, it adds
	 * that leaf instead, and if a itself is a leaf it adds a. As a result the two grandchild sets
	 * are identical exactly when the child is a leaf.
	 */
	void findLeftTree_subLeft(String a)//left subnode in left subtree
	{
		NodeItem c,b;
		c=(NodeItem)HashMap_Nodes.get(a);
		if(c.left!=null)
		{		
			b=(NodeItem)HashMap_Nodes.get(c.left);
			if(b.left!=null)findTree(b.left);
			else if(Integer.parseInt(b.current)>=0)v_set.add(b.current);
		}
		else if(Integer.parseInt(c.current)>=0)v_set.add(c.current);	
		return;
	}
	
	/**
	 * Same pattern for the left child's right child.
	 */
	void findLeftTree_subRight(String a)
	{
		NodeItem c,b;
		c=(NodeItem)HashMap_Nodes.get(a);
		
		if(c.left!=null)
		{
			b=(NodeItem)HashMap_Nodes.get(c.left);
			if(b.right!=null)findTree(b.right);	
			else if(Integer.parseInt(b.current)>=0)v_set.add(b.current);
		}
		else if(Integer.parseInt(c.current)>=0)v_set.add(c.current);	
		return;
	}
	
	/**
	 * Same pattern for the right child's left child.
	 */
	void findRightTree_subLeft(String a)
	{
		NodeItem c,b;
		c=(NodeItem)HashMap_Nodes.get(a);
			
		if(c.right!=null)
		{
			b=(NodeItem)HashMap_Nodes.get(c.right);
			if(b.left!=null)findTree(b.left);	
			else if(Integer.parseInt(b.current)>=0)v_set.add(b.current);
		}
		else if(Integer.parseInt(c.current)>=0)v_set.add(c.current);	
		return;
	}
	
	/**
	 * Same pattern for the right child's right child.
	 */
	void findRightTree_subRight(String a)
	{
		NodeItem c,b;
		c=(NodeItem)HashMap_Nodes.get(a);
					
		if(c.right!=null)
		{
			b=(NodeItem)HashMap_Nodes.get(c.right);
			if(b.right!=null)findTree(b.right);	
			else if(Integer.parseInt(b.current)>=0)v_set.add(b.current);
		}
		else if(Integer.parseInt(c.current)>=0)v_set.add(c.current);	
		return;
	}
	
	
	/**
	 * Splits the leaves by which side of the root they fall under. Each non-root internal node
	 * then swaps its children when that puts the child nearer the opposite root half on the side
	 * facing the root's split. Unlike uncleFlip, the reference set is always the whole opposite
	 * half of the root, not the parent's other child.
	 */
	void grandPaFlip(int no_obs,int [] node_ID,int [][] NODE,double[][] distMatrix)
	{
		int i,j,k;
	    int[] setL,setR,setRootL,setRootR;
	    boolean [] setRootLR_node;
	    int  length_node;
	    int lengthRootL=0,lengthRootR=0,lengthL=0,lengthR=0;
		double dL=0,dR=0;
		String parent=new String();
		int countL=0,countR=0;
		v_set=new Vector<String>();
    	node_set=new Vector<String>();
    	parent=String.valueOf(-(no_obs-1));//root
				
		v_set.clear();
		node_set.clear();
		// The traversal collects leaves into v_set and node keys, including the root's left child
		// itself, into node_set.
		findLeftTree_RecordNodes(parent);	
		lengthRootL=v_set.size();	//Left Tree of Root
		setRootL=new int[lengthRootL];
		for(i=0;i<lengthRootL;i++)setRootL[i]=Integer.parseInt(v_set.get(i));
		
		// Node keys run from -(no_obs-1) to no_obs-1, so adding no_obs-1 maps them onto
		// 0..2(no_obs-1). For example, with no_obs=5, key -4 maps to slot 0 and leaf 4 maps to
		// slot 8.
		setRootLR_node=new boolean[2*(no_obs-1)+1];
		length_node=node_set.size();
		for(i=0;i<length_node;i++)
		{
			k=Integer.parseInt(node_set.get(i));
			setRootLR_node[k+(no_obs-1)]=true;
		}
		
		v_set.clear();
		node_set.clear();
		findRightTree_RecordNodes(parent);
		lengthRootR=v_set.size();	//Right Tree of Root
		setRootR=new int[lengthRootR];
		for(i=0;i<lengthRootR;i++)setRootR[i]=Integer.parseInt(v_set.get(i));
		
		// Right-side keys are explicitly marked false, so a true flag means the node lies in the
		// root's left half.
		length_node=node_set.size();
		for(i=0;i<length_node;i++)
		{
			k=Integer.parseInt(node_set.get(i));			
			setRootLR_node[k+(no_obs-1)]=false;
		}
		
		//////////////////////////////no root////////////////////////////////////
		for(k=1;k<=no_obs-2;k++)//total no_obs-1 node
		{
			parent=String.valueOf(-(no_obs-k-1));
			v_set.clear();
			findLeftTree(parent);
			lengthL=v_set.size();
			setL=new int[lengthL];	//Left SubNode
			for(i=0;i<lengthL;i++)setL[i]=Integer.parseInt(v_set.get(i));
			
			v_set.clear();
			findRightTree(parent);
			lengthR=v_set.size();
			setR=new int[lengthR];	//Right SubNode
			for(i=0;i<lengthR;i++)setR[i]=Integer.parseInt(v_set.get(i));	
			
			// Nodes in the left half are compared against the leaves of the root's right half, and
			// nodes in the right half against the left half's leaves.
			if(setRootLR_node[Integer.parseInt(parent)+(no_obs-1)])//In Left Subtree
			{
				dL=0;dR=0;countL=0;countR=0;
				switch(adaptee.flip_linkage){
					case 0:	//Average-Linkage
							for(i=0;i<lengthL;i++){		
								for(j=0;j<lengthRootR;j++){	
									dL+=distMatrix[setL[i]][setRootR[j]];		
									countL++;	
								}	
							}
							dL/=countL;
							
							for(i=0;i<lengthR;i++){		
								for(j=0;j<lengthRootR;j++){	
									dR+=distMatrix[setR[i]][setRootR[j]];	
									countR++;	
								}
							}
							dR/=countR;			
							break;
					case 1:	//Single-Linkage
							dL=distMatrix[setL[0]][setRootR[0]];
							for(i=0;i<lengthL;i++){		
								for(j=0;j<lengthRootR;j++){	
									dL=Math.min(dL,distMatrix[setL[i]][setRootR[j]]);					
								}	
							}
							dR=distMatrix[setR[0]][setRootR[0]];
							for(i=0;i<lengthR;i++){		
								for(j=0;j<lengthRootR;j++){	
									dR=Math.min(dR,distMatrix[setR[i]][setRootR[j]]);					
								}
							}
							break;
					case 2:	//Complete-Linkage
							dL=distMatrix[setL[0]][setRootR[0]];
							for(i=0;i<lengthL;i++){		
								for(j=0;j<lengthRootR;j++){	
									dL=Math.max(dL,distMatrix[setL[i]][setRootR[j]]);					
								}	
							}
							dR=distMatrix[setR[0]][setRootR[0]];
							for(i=0;i<lengthR;i++){		
								for(j=0;j<lengthRootR;j++){	
									dR=Math.max(dR,distMatrix[setR[i]][setRootR[j]]);					
								}
							}
							break;
					default:		
				}
				// With distances, dL<dR means the left child is nearer the right half. Swapping
				// moves it to the right, next to the root's split.
				if(dL<dR)
				{
										
					int flipNode=Integer.parseInt(parent);
					int tmp=NODE[-flipNode-1][0];
					NODE[-flipNode-1][0]=NODE[-flipNode-1][1];		
					NODE[-flipNode-1][1]=tmp;
					HashMap_Nodes.remove(String.valueOf(flipNode));
					NodeItem item=new NodeItem(String.valueOf(flipNode),String.valueOf(NODE[-flipNode-1][0]),String.valueOf(NODE[-flipNode-1][1]));
					HashMap_Nodes.put(String.valueOf(flipNode),item);
					
				}
			}
			else//In Right Subtree
			{
				dL=0;dR=0;countL=0;countR=0;
				switch(adaptee.flip_linkage){
					case 0://Average-Linkage
							for(i=0;i<lengthL;i++){		
								for(j=0;j<lengthRootL;j++){	
									dL+=distMatrix[setL[i]][setRootL[j]];		
									countL++;	
								}	
							}
							dL/=countL;
							
							for(i=0;i<lengthR;i++){		
								for(j=0;j<lengthRootL;j++){	
									dR+=distMatrix[setR[i]][setRootL[j]];	
									countR++;	
								}
							}
							dR/=countR;			
							break;
					case 1://Single-Linkage
							dL=distMatrix[setL[0]][setRootL[0]];
							for(i=0;i<lengthL;i++){		
								for(j=0;j<lengthRootL;j++){	
									dL=Math.min(dL,distMatrix[setL[i]][setRootL[j]]);					
								}	
							}
							dR=distMatrix[setR[0]][setRootL[0]];
							for(i=0;i<lengthR;i++){		
								for(j=0;j<lengthRootL;j++){	
									dR=Math.min(dR,distMatrix[setR[i]][setRootL[j]]);					
								}
							}
							break;
					case 2://Complete-Linkage
							dL=distMatrix[setL[0]][setRootL[0]];
							for(i=0;i<lengthL;i++){		
								for(j=0;j<lengthRootL;j++){	
									dL=Math.max(dL,distMatrix[setL[i]][setRootL[j]]);					
								}	
							}
							dR=distMatrix[setR[0]][setRootL[0]];
							for(i=0;i<lengthR;i++){		
								for(j=0;j<lengthRootL;j++){	
									dR=Math.max(dR,distMatrix[setR[i]][setRootL[j]]);					
								}
							}
							break;
					default:		
				}
				// In the right half the nearer child belongs on the left, so the swap happens when
				// the left child is farther.
				if(dL>dR)
				{
					int flipNode=Integer.parseInt(parent);
					int tmp=NODE[-flipNode-1][0];
					NODE[-flipNode-1][0]=NODE[-flipNode-1][1];		
					NODE[-flipNode-1][1]=tmp;
					HashMap_Nodes.remove(String.valueOf(flipNode));
					NodeItem item=new NodeItem(String.valueOf(flipNode),String.valueOf(NODE[-flipNode-1][0]),String.valueOf(NODE[-flipNode-1][1]));
					HashMap_Nodes.put(String.valueOf(flipNode),item);
				}
			}
			setL=null;setR=null;		
		}
	}
	/**
	 * Same walk as grandPaFlip for jgaptree trees, but with each flip condition reversed: a
	 * left-half node swaps when dL>dR and a right-half node when dL<dR.
	 */
	void grandPaFlip_forGAPTree(int no_obs,int [] node_ID,int [][] NODE,double[][] distMatrix)
	{
		int i,j,k;
	    int[] setL,setR,setRootL,setRootR;
	    boolean [] setRootLR_node;
	    int  length_node;
	    int lengthRootL=0,lengthRootR=0,lengthL=0,lengthR=0;
		double dL=0,dR=0;
		String parent=new String();
		int countL=0,countR=0;
		v_set=new Vector<String>();
    	node_set=new Vector<String>();
    	parent=String.valueOf(-(no_obs-1));//root
				
		v_set.clear();
		node_set.clear();
		findLeftTree_RecordNodes(parent);	
		lengthRootL=v_set.size();	//Left Tree of Root
		setRootL=new int[lengthRootL];
		for(i=0;i<lengthRootL;i++)setRootL[i]=Integer.parseInt(v_set.get(i));
		
		setRootLR_node=new boolean[2*(no_obs-1)+1];
		length_node=node_set.size();
		for(i=0;i<length_node;i++)
		{
			k=Integer.parseInt(node_set.get(i));
			setRootLR_node[k+(no_obs-1)]=true;
		}
		
		v_set.clear();
		node_set.clear();
		findRightTree_RecordNodes(parent);
		lengthRootR=v_set.size();	//Right Tree of Root
		setRootR=new int[lengthRootR];
		for(i=0;i<lengthRootR;i++)setRootR[i]=Integer.parseInt(v_set.get(i));
		
		length_node=node_set.size();
		for(i=0;i<length_node;i++)
		{
			k=Integer.parseInt(node_set.get(i));			
			setRootLR_node[k+(no_obs-1)]=false;
		}
		
		//////////////////////////////no root////////////////////////////////////
		for(k=1;k<=no_obs-2;k++)//total no_obs-1 node
		{
			parent=String.valueOf(-(no_obs-k-1));
			v_set.clear();
			findLeftTree(parent);
			lengthL=v_set.size();
			setL=new int[lengthL];	//Left SubNode
			for(i=0;i<lengthL;i++)setL[i]=Integer.parseInt(v_set.get(i));
			
			v_set.clear();
			findRightTree(parent);
			lengthR=v_set.size();
			setR=new int[lengthR];	//Right SubNode
			for(i=0;i<lengthR;i++)setR[i]=Integer.parseInt(v_set.get(i));	
			
			if(setRootLR_node[Integer.parseInt(parent)+(no_obs-1)])//In Left Subtree
			{
				dL=0;dR=0;countL=0;countR=0;
				switch(adaptee.flip_linkage){
					case 0:	//Average-Linkage
							for(i=0;i<lengthL;i++){		
								for(j=0;j<lengthRootR;j++){	
									dL+=distMatrix[setL[i]][setRootR[j]];		
									countL++;	
								}	
							}
							dL/=countL;
							
							for(i=0;i<lengthR;i++){		
								for(j=0;j<lengthRootR;j++){	
									dR+=distMatrix[setR[i]][setRootR[j]];	
									countR++;	
								}
							}
							dR/=countR;			
							break;
					case 1:	//Single-Linkage
							// Single linkage here takes the minimum of absolute values for dL; dR
							// starts from the raw first entry and then takes absolute values in
							// its loop.
							dL=Math.abs(distMatrix[setL[0]][setRootR[0]]);
							for(i=0;i<lengthL;i++){		
								for(j=0;j<lengthRootR;j++){	
									dL=Math.min(dL,Math.abs(distMatrix[setL[i]][setRootR[j]]));					
								}	
							}
							dR=distMatrix[setR[0]][setRootR[0]];
							for(i=0;i<lengthR;i++){		
								for(j=0;j<lengthRootR;j++){	
									dR=Math.min(dR,Math.abs(distMatrix[setR[i]][setRootR[j]]));					
								}
							}
							break;
					case 2:	//Complete-Linkage
							dL=distMatrix[setL[0]][setRootR[0]];
							for(i=0;i<lengthL;i++){		
								for(j=0;j<lengthRootR;j++){	
									dL=Math.max(dL,distMatrix[setL[i]][setRootR[j]]);					
								}	
							}
							dR=distMatrix[setR[0]][setRootR[0]];
							for(i=0;i<lengthR;i++){		
								for(j=0;j<lengthRootR;j++){	
									dR=Math.max(dR,distMatrix[setR[i]][setRootR[j]]);					
								}
							}
							break;
					default:		
				}
				if(dL>dR)
				{
					int flipNode=Integer.parseInt(parent);
					int tmp=NODE[-flipNode-1][0];
					NODE[-flipNode-1][0]=NODE[-flipNode-1][1];		
					NODE[-flipNode-1][1]=tmp;
					HashMap_Nodes.remove(String.valueOf(flipNode));
					NodeItem item=new NodeItem(String.valueOf(flipNode),String.valueOf(NODE[-flipNode-1][0]),String.valueOf(NODE[-flipNode-1][1]));
					HashMap_Nodes.put(String.valueOf(flipNode),item);
				}
			}
			else//In Right Subtree
			{
				dL=0;dR=0;countL=0;countR=0;
				switch(adaptee.flip_linkage){
					case 0://Average-Linkage
							for(i=0;i<lengthL;i++){		
								for(j=0;j<lengthRootL;j++){	
									dL+=distMatrix[setL[i]][setRootL[j]];		
									countL++;	
								}	
							}
							dL/=countL;
							
							for(i=0;i<lengthR;i++){		
								for(j=0;j<lengthRootL;j++){	
									dR+=distMatrix[setR[i]][setRootL[j]];	
									countR++;	
								}
							}
							dR/=countR;			
							break;
					case 1://Single-Linkage
							dL=Math.abs(distMatrix[setL[0]][setRootL[0]]);
							for(i=0;i<lengthL;i++){		
								for(j=0;j<lengthRootL;j++){	
									dL=Math.min(dL,Math.abs(distMatrix[setL[i]][setRootL[j]]));					
								}	
							}
							dR=distMatrix[setR[0]][setRootL[0]];
							for(i=0;i<lengthR;i++){		
								for(j=0;j<lengthRootL;j++){	
									dR=Math.min(dR,Math.abs(distMatrix[setR[i]][setRootL[j]]));					
								}
							}
							break;
					case 2://Complete-Linkage
							dL=distMatrix[setL[0]][setRootL[0]];
							for(i=0;i<lengthL;i++){		
								for(j=0;j<lengthRootL;j++){	
									dL=Math.max(dL,distMatrix[setL[i]][setRootL[j]]);					
								}	
							}
							dR=distMatrix[setR[0]][setRootL[0]];
							for(i=0;i<lengthR;i++){		
								for(j=0;j<lengthRootL;j++){	
									dR=Math.max(dR,distMatrix[setR[i]][setRootL[j]]);					
								}
							}
							break;
					default:		
				}
				if(dL<dR)
				{
					int flipNode=Integer.parseInt(parent);
					int tmp=NODE[-flipNode-1][0];
					NODE[-flipNode-1][0]=NODE[-flipNode-1][1];		
					NODE[-flipNode-1][1]=tmp;
					HashMap_Nodes.remove(String.valueOf(flipNode));
					NodeItem item=new NodeItem(String.valueOf(flipNode),String.valueOf(NODE[-flipNode-1][0]),String.valueOf(NODE[-flipNode-1][1]));
					HashMap_Nodes.put(String.valueOf(flipNode),item);
				}
			}
			setL=null;setR=null;		
		}
	}
	
	/**
	 * Looks at the root only. It compares the mean of all within-subtree pairs, including each
	 * leaf with itself, for the root's two halves, and swaps the halves by the isDistance rule. It
	 * must run before the grandPaFlip pass, which re-reads the root's halves from the map.
	 */
	void Flip_firststep(int no_obs,int [] node_ID,int [][] NODE,double[][] distMatrix,int isDistance)
	{
		//compare the mean inner distances of the two subtrees of the root
		int i,j,k;
	    int[] setL,setR,setRootL,setRootR;
	    boolean[] setRootLR_node;
	    int  length_node;	
	    int lengthRootL=0,lengthRootR=0,lengthL=0,lengthR=0;
		double dL=0,dR=0;
		String parent=new String();
		int countL=0,countR=0;
		v_set=new Vector<String>();
    	node_set=new Vector<String>();
    	
    	parent=String.valueOf(-(no_obs-1));//root
				
		v_set.clear();
		node_set.clear();
		findLeftTree_RecordNodes(parent);	
		lengthRootL=v_set.size();	//Left Tree of Root
		setRootL=new int[lengthRootL];
		for(i=0;i<lengthRootL;i++)setRootL[i]=Integer.parseInt(v_set.get(i));
		
		setRootLR_node=new boolean[2*(no_obs-1)+1];
		length_node=node_set.size();
		for(i=0;i<length_node;i++)
		{
			k=Integer.parseInt(node_set.get(i));
			setRootLR_node[k+(no_obs-1)]=true;
		}
		
		v_set.clear();
		node_set.clear();
		findRightTree_RecordNodes(parent);
		lengthRootR=v_set.size();	//Right Tree of Root
		setRootR=new int[lengthRootR];
		for(i=0;i<lengthRootR;i++)setRootR[i]=Integer.parseInt(v_set.get(i));
		
		length_node=node_set.size();
		for(i=0;i<length_node;i++)
		{
			k=Integer.parseInt(node_set.get(i));			
			setRootLR_node[k+(no_obs-1)]=false;
		}
		
		k=0;
		parent=String.valueOf(-(no_obs-k-1));//root
		v_set.clear();
		findLeftTree(parent);
		lengthL=v_set.size();
		setL=new int[lengthL];	//Left SubNode
		for(i=0;i<lengthL;i++)setL[i]=Integer.parseInt(v_set.get(i));
		
		v_set.clear();
		findRightTree(parent);
		lengthR=v_set.size();
		setR=new int[lengthR];	//Right SubNode
		for(i=0;i<lengthR;i++)setR[i]=Integer.parseInt(v_set.get(i));	
					
			dL=0;dR=0;countL=0;countR=0;	
							
			// Averages over lengthL squared pairs, including the diagonal. For example, left
			// leaves {0,1} with distance 2 between them and 0 on the diagonal give (0+2+2+0)/4 =
			// 1.
			for(i=0;i<lengthL;i++){		
				for(j=0;j<lengthL;j++){	
					dL+=distMatrix[setL[i]][setL[j]];		
					countL++;	
				}	
			}
			dL/=countL;
									
			for(i=0;i<lengthR;i++){		
				for(j=0;j<lengthR;j++){	
					dR+=distMatrix[setR[i]][setR[j]];	
					countR++;	
				}
			}
			dR/=countR;			
			
			// With isDistance 0 the more spread half moves right. With isDistance 1 the half with
			// the smaller mean moves right.
			if((dL<dR&&isDistance==1)||(dL>dR&&isDistance==0))
			{
				int flipNode=Integer.parseInt(parent);
				int tmp=NODE[-flipNode-1][0];
				NODE[-flipNode-1][0]=NODE[-flipNode-1][1];		
				NODE[-flipNode-1][1]=tmp;
				HashMap_Nodes.remove(String.valueOf(flipNode));
				NodeItem item=new NodeItem(String.valueOf(flipNode),String.valueOf(NODE[-flipNode-1][0]),String.valueOf(NODE[-flipNode-1][1]));
				HashMap_Nodes.put(String.valueOf(flipNode),item);		}
			// Writes both means and pair counts to standard output on every call.
			System.out.println("\n dL:"+dL+"  countL: "+countL);
			System.out.println("\n dR:"+dR+"  countR: "+countR);
					
		setL=null;setR=null;	
	}
	
	/**
	 * Records the start key, each direct child key and, through findTree_grandpa, every deeper
	 * internal key into node_set, while leaves go to v_set.
	 */
	void findTree_RecordNodes(String a)
	{
		NodeItem c;
		c=(NodeItem)HashMap_Nodes.get(a);
		node_set.add(c.current);
		if(Integer.parseInt(c.current)>=0)
		{
			v_set.add(c.current);		
		}
		else
		{
			if(c.left!=null)
			{
				node_set.add(c.left);
				if(Integer.parseInt(c.left)>=0)
				{
					v_set.add(c.left);
				}
				else 
				{
					
					findTree_grandpa(c.left);
				}
			}
			if(c.right!=null)
			{
				node_set.add(c.right);
				if(Integer.parseInt(c.right)>=0)
				{
					v_set.add(c.right);
				}
				else 
				{
					
					findTree_grandpa(c.right);
				}
			}
		}	
		return;
	}
	
	/**
	 * Leaves and node keys of a's left subtree, or nothing when a is a leaf.
	 */
	void findLeftTree_RecordNodes(String a)
	{
		NodeItem c;
		c=(NodeItem)HashMap_Nodes.get(a);
		if(c.left!=null)findTree_RecordNodes(c.left);
	}
	
	void findRightTree_RecordNodes(String a)
	{
		NodeItem c;
		c=(NodeItem)HashMap_Nodes.get(a);
		if(c.right!=null)findTree_RecordNodes(c.right);
	}
	
	/**
	 * flipExternal lists observations in the target order and must be a permutation of
	 * 0..no_obs-1. Every internal node, from the root down, puts first the child whose leaves have
	 * the lower mean position in that order.
	 */
	void ExternalFlip(int no_obs,int [] node_ID,int [][] NODE,double[][] distMatrix,int [] flipExternal,int ExternalMethod_id)
	{
		int[] Antiordering=new int[no_obs];
		int i;
		v_set=new Vector<String>();
		// Inverts the permutation, so Antiordering[leaf] is the leaf's position in the target
		// order.
		for(i=0;i<no_obs;i++){
			Antiordering[flipExternal[i]]=i;
		}
		
		int lengthLeft=0,lengthRight=0;
		int RankSumLeft=0,RankSumRight=0;
		int countLeft=0,countRight=0;
		double meanRankSumLeft=0,meanRankSumRight=0;
		double meancountLeft=0,meancountRight=0;
		boolean isFlip=false;
				
		for(int k=0;k<no_obs-1;k++){
			
			String parent=String.valueOf(-(no_obs-k-1));
						
			v_set.clear();
			findLeftTree(parent);
			lengthLeft=v_set.size();	
			int[] setLeft=new int[lengthLeft];
			RankSumLeft=0;
			countLeft=0;
			for(i=0;i<lengthLeft;i++){
				setLeft[i]=Integer.parseInt(v_set.get(i));
				RankSumLeft+=Antiordering[setLeft[i]];
			}	
			
			v_set.clear();
			findRightTree(parent);	
			lengthRight=v_set.size();	
			int[] setRight=new int[lengthRight];
			RankSumRight=0;
			countRight=0;
			for(i=0;i<lengthRight;i++){
				setRight[i]=Integer.parseInt(v_set.get(i));				
				RankSumRight+=Antiordering[setRight[i]];							
			}	
			meanRankSumLeft=RankSumLeft/(double)lengthLeft;
			meanRankSumRight=RankSumRight/(double)lengthRight;
			switch(ExternalMethod_id){
				case 0:
						// For example, flipExternal [1,0,3,2] gives positions leaf1=0, leaf0=1,
						// leaf3=2, leaf2=3. A node with left {3} (mean 2) and right {0,1} (mean
						// 0.5) is swapped.
						if(meanRankSumLeft>meanRankSumRight)
							isFlip=true;
						else isFlip=false;
						break;
			}
			
			if(isFlip){
				int flipNode=Integer.parseInt(parent);
				int tmp=NODE[-flipNode-1][0];
				NODE[-flipNode-1][0]=NODE[-flipNode-1][1];		
				NODE[-flipNode-1][1]=tmp;
				HashMap_Nodes.remove(String.valueOf(flipNode));
				NodeItem item=new NodeItem(String.valueOf(flipNode),String.valueOf(NODE[-flipNode-1][0]),String.valueOf(NODE[-flipNode-1][1]));
				HashMap_Nodes.put(String.valueOf(flipNode),item);
			}							
			setLeft=null;setRight=null;
		}
		
	}
	/**
	 * Letters a and x give a fixed 0.5. Letters b, e and h give half the largest lower-triangle
	 * entry, which is 0 for an empty or all-nonpositive matrix. Any other letter gives 1.0;
	 * Measure_id is not read.
	 */
	double getscale(int no_obs,double[][] distMatrix, char dist,int Measure_id)
	{
		double scale;
		int i,j;
		double maxdistance=0;
		switch(dist)
		{
			case 'a': 
			case 'x': scale=0.5;
					  break;
			case 'b': 
			case 'e':
			case 'h': 
					  for(i=0;i<no_obs;i++)
					  {
					   for(j=0;j<i;j++)
					   {
						 maxdistance=Math.max(distMatrix[i][j],maxdistance);
					   }
					  }	
					  scale=maxdistance/2.;
					  break;
		    default:  scale=1.0;break;
		}
		return scale;
	}
	
	/**
	 * Single-linkage merging on the lower triangle of distMatrix, which it overwrites. Active
	 * clusters occupy slots 0..no_Node-1. Each round merges the closest pair, keeps the result in
	 * the lower slot and moves the last active slot into the higher one, so the active block
	 * shrinks by one per round.
	 */
	void pslcluster (int no_obs,double [][] distMatrix,int [][] NODE,double [] linkdist,int Measure_id)
	{
	 	int j, i;
		int isaved, jsaved;
		int no_Node;
		double distance;
		int [] clusterid;
		clusterid=new int[no_obs];
	   	for (i=0;i<no_obs;i++)  clusterid[i]=i;
	   	no_Node=no_obs;
	   	while(no_Node>1)
	   	{
	    	// The search starts from the pair (1,0) and replaces it only on a strictly smaller
	    	// value, so ties go to the first pair found in row order.
	    	isaved=1;
			jsaved=0;
			distance=distMatrix[1][0];
		   	for (i=0;i<no_Node;i++)
		   		for(j=0;j<i;j++)
		    		if ((distMatrix[i][j]<distance)&&distMatrix[i][j]!=missing_value) 
		    		{
						isaved=i;
						jsaved=j;
						distance=distMatrix[i][j];
		    		}
		   	// Row no_obs-no_Node is 0 on the first round, so NODE fills in merge order; row i is
		   	// the node with id -(i+1).
		   	NODE[no_obs-no_Node][0]=clusterid[isaved];
		   	NODE[no_obs-no_Node][1]=clusterid[jsaved];
		   	linkdist[no_obs-no_Node]=distance;
		   	// Since jsaved<isaved, the merged cluster's distance to every other cluster is the
		   	// smaller of its two parts' distances, written into slot jsaved's row and column of
		   	// the lower triangle.
		   	for(j=0;j<jsaved;j++)
		   		distMatrix[jsaved][j]=Math.min(distMatrix[isaved][j],distMatrix[jsaved][j]);
		   	for(j=jsaved+1;j<isaved;j++)
		            distMatrix[j][jsaved]=Math.min(distMatrix[isaved][j],distMatrix[j][jsaved]);
		   	for(j=isaved+1;j<no_Node;j++)
		   		distMatrix[j][jsaved]=Math.min(distMatrix[j][isaved],distMatrix[j][jsaved]);
		   	// Copies the last active cluster's distances into slot isaved, so the next round can
		   	// scan 0..no_Node-2 with no gap.
		   	for(j=0;j<isaved;j++)
		   		distMatrix[isaved][j]=distMatrix[no_Node-1][j];
		   	for(j=isaved+1;j<no_Node-1;j++)
		    	distMatrix[j][isaved]=distMatrix[no_Node-1][j];
		   	// On the first round no_Node equals no_obs, giving id -1; the next round gives -2,
		   	// matching node_ID.
		   	clusterid[jsaved]=no_Node-no_obs-1;
		   	clusterid[isaved]=clusterid[no_Node-1];
		   	no_Node--;
	   	}
	}
	
	/**
	 * Single linkage that skips missing distances. If no active pair has a known distance, it
	 * still joins one pair at a height just above the largest real merge so far, and every later
	 * pair can still be merged.
	 */
	void pslcluster_missing(int no_obs,double [][] distMatrix,int [][] NODE,double [] linkdist,int Measure_id)
	{
		int j, i;
		int isaved, jsaved;
		int no_Node;
		double distance,max_distance=0;
		int [] clusterid;
		boolean all_missing_first=true;
		clusterid=new int[no_obs];
	   	for (i=0;i<no_obs;i++)  clusterid[i]=i;//initialize
	   	no_Node=no_obs;
	   	
	   	while(no_Node>1) //merge into a single node 
	   	{
	    	isaved=1;
			jsaved=0;
			distance=distMatrix[1][0];
			boolean no_match=true;
			boolean findnotmissing_ij=false;
			// Seeds distance with the first non-missing entry in row order, so the minimum search
			// never starts from a missing value when a known one exists.
			for (i=0;i<no_Node;i++)
			{
				for(j=0;j<i;j++)
				{
		    		if ((distMatrix[i][j]!=missing_value))
					{
						distance=distMatrix[i][j];
			    		findnotmissing_ij=true;
			    		break;
					}
				}
				if(findnotmissing_ij)
				 break;
			}
		   	// The equality branch claims the seed entry itself, so any known distance clears
		   	// no_match. After a strictly smaller value is found, later equal values no longer move
		   	// the chosen pair.
		   	for (i=0;i<no_Node;i++)
		   	
		   	{
		   		for(j=0;j<i;j++)
		    	{
		    		if ((distMatrix[i][j]<distance)&&distMatrix[i][j]!=missing_value) 
		    		{
						isaved=i;
						jsaved=j;
						distance=distMatrix[i][j];
						no_match=false; 	  //when flow can get into these code, no_match is set false,
			    	}							 //which means it can find a valid distance not missing value   
		    		else if((distMatrix[i][j]==distance)&&distMatrix[i][j]!=missing_value)
		    		{
		    			 if(no_match){isaved=i;jsaved=j;}
		    			 no_match=false;
		    		}
		    	}
		   	}
		   	
		   	/* deal with the situation when a single node can't find any other nodes can calculate valid distance */
		   	
		   	boolean findmissing_ij=false;
		   	// The message is sent once per run. The fallback always picks slots (1,0): row 0 has
		   	// no lower-triangle entries, and the loop stops after row 1.
		   	if(no_match)
		   	{	if(all_missing_first)
		   		{	
		   			adaptee.jTextPane_setText("Single-Linkage Depandent Group(all missing): "+no_Node+"\n", 1);
		    		all_missing_first=false;
		   		}
		   		for (i=0;i<no_Node;i++)		
			   	{
			   		for(j=0;j<i;j++)
			   		{
			   			isaved=i;
						jsaved=j;
			   			// For example, if the largest real merge so far was 5, the fallback height
			   			// is 5.5; before any real merge it is 0.
			   			distance=max_distance+max_distance/10;//enlarge the max distance
			   			findmissing_ij=true;	
						no_match=true;
			    	}							
			    	if(findmissing_ij)
			    		break;
			   	}
		   	}
		   	
		   	// NODE and the height are recorded here, as in palcluster_missing.
		   	NODE[no_obs-no_Node][0]=clusterid[isaved];
		   	NODE[no_obs-no_Node][1]=clusterid[jsaved];
		   	linkdist[no_obs-no_Node]=distance;
		   	
		   	//track the largest valid merge distance
		   	if(!no_match)
		   	{			   		
		   		if(distance>max_distance) max_distance=distance;
		   	}	
	  	
		   	
			// The merged distance is the smaller of the two parts when both are known; if either
			// is missing, the merged entry becomes missing too.
			for(j=0;j<jsaved;j++)
		   	{
		   		if(distMatrix[jsaved][j]!=missing_value&&distMatrix[isaved][j]!=missing_value)
		   			distMatrix[jsaved][j]=Math.min(distMatrix[isaved][j],distMatrix[jsaved][j]);
		   		else distMatrix[jsaved][j]=missing_value;
		   	}
		   	for(j=jsaved+1;j<isaved;j++)
		   	{
		   		if(distMatrix[j][jsaved]!=missing_value&&distMatrix[isaved][j]!=missing_value)
		            distMatrix[j][jsaved]=Math.min(distMatrix[isaved][j],distMatrix[j][jsaved]);
		        else distMatrix[j][jsaved]=missing_value; 	
		   	}
		   	for(j=isaved+1;j<no_Node;j++) 
		   	{
		   		if(distMatrix[j][jsaved]!=missing_value&&distMatrix[j][isaved]!=missing_value)  
		   			distMatrix[j][jsaved]=Math.min(distMatrix[j][isaved],distMatrix[j][jsaved]);
		   		else distMatrix[j][jsaved]=missing_value; 	
		   	}
		   	for(j=0;j<isaved;j++)
		   	
		   		distMatrix[isaved][j]=distMatrix[no_Node-1][j];
		   	for(j=isaved+1;j<no_Node-1;j++)
		    	distMatrix[j][isaved]=distMatrix[no_Node-1][j];
		   
		   	clusterid[jsaved]=no_Node-no_obs-1;
		   	clusterid[isaved]=clusterid[no_Node-1];
		   	no_Node--;
	   	}
	}
	
	
	/**
	 * Average-linkage merging with the same slot layout and id scheme as pslcluster. number holds
	 * each active cluster's size, so the merged distance is the size-weighted mean of its parts'
	 * distances.
	 */
	void palcluster (int no_obs,double [][] distMatrix,int [][] NODE,double [] linkdist,int Measure_id)
	{
		int j, i;
		int isaved,jsaved,sum;
		int no_Node;
		double distance;
		int [] number;
		int [] clusterid;
		number=new int[no_obs];
		clusterid=new int[no_obs];
	   	for (i=0;i<no_obs;i++)
		{
			number[i]=1;
			clusterid[i]=i;
		}
	   	no_Node=no_obs;
	   	while(no_Node>1)
	   	{
	    	isaved=1;
			jsaved=0;
			distance=distMatrix[1][0];
		   	for (i=0;i<no_Node;i++)
		   		for(j=0;j<i;j++)
		    		if ((distMatrix[i][j]<distance)&&distMatrix[i][j]!=missing_value) 
		    		{
						isaved=i;
						jsaved=j;
						distance=distMatrix[i][j];
		    		}
		   	NODE[no_obs-no_Node][0]=clusterid[isaved];
		   	NODE[no_obs-no_Node][1]=clusterid[jsaved];
		   	linkdist[no_obs-no_Node]=distance;
		   	// For example, parts of size 2 and 1 at distances 4 and 1 from a third cluster give
		   	// (4*2+1*1)/3 = 3.
		   	sum=number[isaved]+number[jsaved];
		   	for(j=0;j<jsaved;j++)
			{
				distMatrix[jsaved][j]=distMatrix[isaved][j]*number[isaved]+distMatrix[jsaved][j]*number[jsaved];
				distMatrix[jsaved][j]/=sum;
			}   
		   	for(j=jsaved+1;j<isaved;j++)
		    {		
		        distMatrix[j][jsaved]=distMatrix[isaved][j]*number[isaved]+distMatrix[j][jsaved]*number[jsaved];
				distMatrix[j][jsaved]/=sum;
			}
		   	for(j=isaved+1;j<no_Node;j++)
		    {
		    	distMatrix[j][jsaved]=distMatrix[j][isaved]*number[isaved]+distMatrix[j][jsaved]*number[jsaved];
				distMatrix[j][jsaved]/=sum;
		    }
		   	for(j=0;j<isaved;j++)
			{ 
				distMatrix[isaved][j]=distMatrix[no_Node-1][j];
			}
		   	for(j=isaved+1;j<no_Node-1;j++)
		    {
		        distMatrix[j][isaved]=distMatrix[no_Node-1][j];
		    }
		   	// The merged size goes to slot jsaved, and slot isaved takes over the size of the
		   	// cluster moved from the last slot.
		   	number[jsaved]=sum;
		   	number[isaved]=number[no_Node-1];
		   	clusterid[jsaved]=no_Node-no_obs-1;
		   	clusterid[isaved]=clusterid[no_Node-1];
		   	no_Node--;
	   	}
	}
	
	/**
	 * Average linkage with the missing-value handling of pslcluster_missing: the same seeding, tie
	 * rule and fallback height just above the largest real merge.
	 */
	void palcluster_missing (int no_obs,double [][] distMatrix,int [][] NODE,double [] linkdist,int Measure_id)
	{
		int j, i;
		int isaved,jsaved,sum;
		int no_Node;
		double distance,max_distance=0;
		int [] number;
		int [] clusterid;
		number=new int[no_obs];
		clusterid=new int[no_obs];
		boolean all_missing_first=true;
	   	for (i=0;i<no_obs;i++)
		{
			number[i]=1;
			clusterid[i]=i;
		}
	   	no_Node=no_obs;
	   	
	   	while(no_Node>1)
	   	{
	    	isaved=1;
			jsaved=0;
			distance=distMatrix[1][0];
			boolean no_match=true;
			boolean findnotmissing_ij=false;
			for (i=0;i<no_Node;i++)
			{
				for(j=0;j<i;j++)
				{
		    		if ((distMatrix[i][j]!=missing_value))
					{
						distance=distMatrix[i][j];
			    		findnotmissing_ij=true;
			    		break;
					}
				}
				if(findnotmissing_ij)
				 break;
			}
		   	for (i=0;i<no_Node;i++)
		   		for(j=0;j<i;j++)
		   		{
		    		if ((distMatrix[i][j]<distance)&&distMatrix[i][j]!=missing_value) 
		    		{
						isaved=i;
						jsaved=j;
						distance=distMatrix[i][j];
						no_match=false; 	//when flow can get into this code, it means it can find a valid distnace   
			    	}
		    		else if((distMatrix[i][j]==distance)&&distMatrix[i][j]!=missing_value)
		    		{
		    			 if(no_match){isaved=i;jsaved=j;}
		    			 no_match=false;
		    		}
		    	}
		   	
		   	/* deal with the situation when a single node can't find any other nodes can calculate valid distance */
		   	
		   	boolean findmissing_ij=false;
		   	if(no_match)
		   	{			   		
		   		if(all_missing_first)
		   		{	
		   			adaptee.jTextPane_setText("Average-Linkage Depandent Group(all missing): "+no_Node+"\n", 1);
		    		all_missing_first=false;
		   		}
		   		for (i=0;i<no_Node;i++)		
			   	{
			   		for(j=0;j<i;j++)
			   		{
			   			isaved=i;
						jsaved=j;
			   			// If no known distance remains, the forced merge of slots (1,0) gets a
			   			// height 10% above the largest real merge so far.
			   			distance=max_distance+max_distance/10;
			   			findmissing_ij=true;//no valid distance exists
						no_match=true;
			    	}							
			    	if(findmissing_ij)
			    		break;
			   	}
		   	}
		   	
			NODE[no_obs-no_Node][0]=clusterid[isaved];
		   	NODE[no_obs-no_Node][1]=clusterid[jsaved];
		   	linkdist[no_obs-no_Node]=distance;
		   	if(!no_match)
		   	{			   		
		   		if(distance>max_distance) max_distance=distance;
		   	}	
		   	sum=number[isaved]+number[jsaved];
		   	for(j=0;j<jsaved;j++)
			{
				// The weighted mean is taken only when both parts are known; otherwise the merged
				// distance is marked missing.
				if(distMatrix[jsaved][j]!=missing_value&&distMatrix[isaved][j]!=missing_value)
				{
					distMatrix[jsaved][j]=distMatrix[isaved][j]*number[isaved]+distMatrix[jsaved][j]*number[jsaved];
					distMatrix[jsaved][j]/=sum;
				}
				else 
					distMatrix[jsaved][j]=missing_value;
			}   
		   	for(j=jsaved+1;j<isaved;j++)
		    {		
		    	if(distMatrix[j][jsaved]!=missing_value&&distMatrix[isaved][j]!=missing_value)
		    	{
			        distMatrix[j][jsaved]=distMatrix[isaved][j]*number[isaved]+distMatrix[j][jsaved]*number[jsaved];
					distMatrix[j][jsaved]/=sum;
		    	}
		    	else distMatrix[j][jsaved]=missing_value;
			}
		   	for(j=isaved+1;j<no_Node;j++)
		    {
		    	 
		    	if(distMatrix[j][jsaved]!=missing_value&&distMatrix[j][isaved]!=missing_value)
		    	{
				    distMatrix[j][jsaved]=distMatrix[j][isaved]*number[isaved]+distMatrix[j][jsaved]*number[jsaved];
					distMatrix[j][jsaved]/=sum;
				}
				else distMatrix[j][jsaved]=missing_value;
		    }
		   	for(j=0;j<isaved;j++)
		   	{
		   		
			    distMatrix[isaved][j]=distMatrix[no_Node-1][j];
			       
		   	}
		   	for(j=isaved+1;j<no_Node-1;j++)
		    {
		        distMatrix[j][isaved]=distMatrix[no_Node-1][j];
		    }
		   	number[jsaved]=sum;
		   	number[isaved]=number[no_Node-1];
		   	clusterid[jsaved]=no_Node-no_obs-1;
		   	clusterid[isaved]=clusterid[no_Node-1];
		   	no_Node--;
	   	}
	}
	
	/**
	 * Complete-linkage merging with the same slot layout and ids as pslcluster. It has no
	 * missing-value check.
	 */
	void pmlcluster(int no_obs,double [][] distMatrix,int [][] NODE,double [] linkdist,int Measure_id)
	{
	 	int j, i;
		int isaved, jsaved;
		int no_Node;
		double distance;
		int [] clusterid;
		clusterid=new int[no_obs];
	   	for (i=0;i<no_obs;i++)  clusterid[i]=i;
	   	no_Node=no_obs;
	   	while(no_Node>1)
	   	{
	    	isaved=1;
			jsaved=0;
			distance=distMatrix[1][0];
		   	for (i=0;i<no_Node;i++)
		   		for(j=0;j<i;j++)
		    		if ((distMatrix[i][j]<distance)) 
		    		{
						isaved=i;
						jsaved=j;
						distance=distMatrix[i][j];
		    		}
		   	NODE[no_obs-no_Node][0]=clusterid[isaved];
		   	NODE[no_obs-no_Node][1]=clusterid[jsaved];
		   	linkdist[no_obs-no_Node]=distance;
		   	
		   	// The merged cluster's distance to each other cluster is the larger of its two parts'
		   	// distances.
		   	for(j=0;j<jsaved;j++)
		   		distMatrix[jsaved][j]=Math.max(distMatrix[isaved][j],distMatrix[jsaved][j]);
		   	for(j=jsaved+1;j<isaved;j++)
		            distMatrix[j][jsaved]=Math.max(distMatrix[isaved][j],distMatrix[j][jsaved]);
		   	for(j=isaved+1;j<no_Node;j++)
		   		distMatrix[j][jsaved]=Math.max(distMatrix[j][isaved],distMatrix[j][jsaved]);
		   	for(j=0;j<isaved;j++)
		   		distMatrix[isaved][j]=distMatrix[no_Node-1][j];
		   	for(j=isaved+1;j<no_Node-1;j++)
		    	distMatrix[j][isaved]=distMatrix[no_Node-1][j];
			
		   	clusterid[jsaved]=no_Node-no_obs-1;
		   	clusterid[isaved]=clusterid[no_Node-1];
		   	no_Node--;
	   	}
	}
	
	/**
	 * Merges clusters by the Euclidean distance between mean profiles. After each merge it builds
	 * the new node's mean over the variables and recomputes that node's distances to every
	 * remaining cluster from the data.
	 */
	void pclcluster(int no_row,
					int no_col,
					double [][] data,
					int no_obs,
					double [][] distMatrix,
					int [][] NODE,
					double [] linkdist,
					int Measure_id)
	{
		int j, i, inode;
		int no_node=no_obs-1;
		int no_var;
		double [][] nodedata;
		int [][]nodecount;
		int isaved,jsaved,datarow,datacolumn,noderow,nodecolumn;
		double distance;
		// For 'r', nodedata is indexed by node and then variable. Otherwise it is variable then
		// node, matching the orientation of data.
		if(object=='r'){
			no_var=no_col;
			nodedata=new double[no_node][no_var];
			nodecount=new int[no_node][no_var];
		}
		else{
			no_var=no_row;
			nodedata=new double[no_var][no_node];
			nodecount=new int[no_var][no_node];
		}
	
		int [] clusterid;
		clusterid=new int[no_obs];
	   	for (i=0;i<no_obs;i++)  clusterid[i]=i;
	   	for (inode=0;inode<no_node;inode++)
	   	{
	    	isaved=1;
			jsaved=0;
			distance=distMatrix[1][0];
		   	// Only the first no_obs-inode slots are still active; the search starts at (1,0) and
		   	// keeps the first pair on ties.
		   	for (i=0;i<no_obs-inode;i++)
		   		for(j=0;j<i;j++)
		    		if ((distMatrix[i][j]<distance)) 
		    		{
						distance=distMatrix[i][j];
						isaved=i;
						jsaved=j;
		    		}
		    // Children are stored jsaved first, the reverse of the other merge loops.
		    NODE[inode][0]=clusterid[jsaved];
		   	NODE[inode][1]=clusterid[isaved];
		   	linkdist[inode]=distance;
		   	switch(object){
		   		case 'c':
		   			for(i=0;i<no_var;i++){
			   			nodedata[i][inode]=0.;
						nodecount[i][inode]=0;
						// A child that is an earlier node contributes its mean times its count of
						// known values, and a leaf contributes its value when not missing. The sum
						// is then divided by the total count.
						if (clusterid[isaved]<0){
							nodecolumn=-clusterid[isaved]-1;
							int count=nodecount[i][nodecolumn];
							nodecount[i][inode]+=count;
							// For example, a node with mean 3 over 2 known values joined with a
							// leaf value 6 gives (3*2+6)/3 = 4 with count 3.
							nodedata[i][inode] += nodedata[i][nodecolumn]*count;
						} 
						else{
							datacolumn=clusterid[isaved];
							if(data[i][datacolumn]!=missing_value){
								nodecount[i][inode]+=1;
								nodedata[i][inode]+=data[i][datacolumn];
							}
						}
						if (clusterid[jsaved]<0){
							nodecolumn=-clusterid[jsaved]-1;
							int count=nodecount[i][nodecolumn];
							nodecount[i][inode]+=count;
							nodedata[i][inode] += nodedata[i][nodecolumn]*count;
						} 
						else{
							datacolumn=clusterid[jsaved];
							if(data[i][datacolumn]!=missing_value){
								nodecount[i][inode]+=1;
								nodedata[i][inode]+=data[i][datacolumn];
							}
						}
						// If both parts lack a value for this variable, the count stays 0 and the
						// mean stays 0.
						if (nodecount[i][inode]>0) nodedata[i][inode] /= (double) nodecount[i][inode];
		   			}
		   			break;
		   		case 'r':
		   			for(i=0;i<no_var;i++){
			   			nodedata[inode][i]=0.;
						nodecount[inode][i]=0;
						if (clusterid[isaved]<0){
							noderow=-clusterid[isaved]-1;
							int count=nodecount[noderow][i];
							nodecount[inode][i]+=count;
							nodedata[inode][i] += nodedata[noderow][i]*count;
						} 
						else{
							datarow=clusterid[isaved];
							if(data[datarow][i]!=missing_value){
								nodecount[inode][i]+=1;
								nodedata[inode][i]+=data[datarow][i];
							}
						}
						if (clusterid[jsaved]<0){
							noderow=-clusterid[jsaved]-1;
							int count=nodecount[noderow][i];
							nodecount[inode][i]+=count;
							nodedata[inode][i] += nodedata[noderow][i]*count;
						} 
						else{
							datarow=clusterid[jsaved];
							if(data[datarow][i]!=missing_value){
								nodecount[inode][i]+=1;
								nodedata[inode][i]+=data[datarow][i];
							}
						}
						if (nodecount[inode][i]>0) nodedata[inode][i] /= (double) nodecount[inode][i];
		   			}
		   			break;
		   		default:
		   	}
		   	
			// no_node-inode is the last active slot; its cluster and distances move into slot
			// isaved before slot jsaved takes the new node.
			clusterid[isaved]=clusterid[no_node-inode];
		   	for(i=0;i<isaved;i++) distMatrix[isaved][i]=distMatrix[no_node-inode][i];
		   	for(i=isaved+1;i<no_node-inode;i++)  distMatrix[i][isaved]=distMatrix[no_node-inode][i];
		   	// Node ids are -inode-1, so merge 0 is -1, matching node_ID.
		   	clusterid[jsaved]=-inode-1;
		   	// Distances from the new node are recomputed against other nodes' means when the other
		   	// cluster is an earlier node, or against the raw data row or column when it is a leaf.
		   	for(i=0;i<jsaved;i++) 
		   	{
		   		if(clusterid[i]<0) distMatrix[jsaved][i]=metric(no_var,nodedata,nodedata,inode,-clusterid[i]-1,object);
				else     distMatrix[jsaved][i]=metric(no_var,nodedata,data,inode,clusterid[i],object);
		   	}
		    for(i=jsaved+1;i<no_node-inode;i++)
		    {
		    	if(clusterid[i]<0) distMatrix[i][jsaved]=metric(no_var,nodedata,nodedata,inode,-clusterid[i]-1,object);
		    	else    distMatrix[i][jsaved]=metric(no_var,nodedata,data,inode,clusterid[i],object);
		    }
	   	}	
	}
	/**
	 * Euclidean distance between profile inode of nodedata and profile clusterid of data, read by
	 * column for 'c' and by row for 'r'. Any other orientation returns 0.
	 */
	double metric(int no_var,double [][] nodedata, double [][] data, int inode, int clusterid,char object)
	{
		int j;
		double dist=0.0;
		switch(object){
			case 'c':
	   			for(j=0;j<no_var;j++)
	   				dist = dist+(nodedata[j][inode]-data[j][clusterid])*(nodedata[j][inode]-data[j][clusterid]);
	   			dist=Math.sqrt(dist);
	   			break;
	   		case 'r':
	   			for(j=0;j<no_var;j++)
	   				dist = dist+(nodedata[inode][j]-data[clusterid][j])*(nodedata[inode][j]-data[clusterid][j]);
	   			dist=Math.sqrt(dist);
	   			break;
	   		default:
	   	}
		return dist;
	}
}
