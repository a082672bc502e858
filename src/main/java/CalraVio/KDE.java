/*
 * Estimates probability densities by kernel smoothing and uses them to classify points.
 * bandwidth_select and mbandwidth_select pick a rule-of-thumb bandwidth from the spread of the
 * data. density_hat and mdensity_hat sum kernel values directly at test points. kde instead
 * evaluates an evenly spaced grid and stores grid, function_h, minimum, maximum and number_grid in
 * fields that predict later interpolates, so kde must run before predict on the same instance.
 * arg_max and arg_max1 take per-group densities and return, for each point, the index of the group
 * with the largest score.
 */
package CalraVio;

public class KDE {

	/**
	 * Grid positions, filled by kde and read by predict; mkde also reassigns this array.
	 */
	double[] grid;
	/**
	 * Density at each grid position, filled by kde and read by predict.
	 */
	double[] function_h;

	/**
	 * Range of the data last passed to kde; predict returns 0 for test points outside it.
	 */
	double maximum;

	double minimum;

	int number_grid;

	//for multivariate kernel density estimation
	double[] max;
	double[] min;

	public double bandwidth_select(double[] data, int no_obs) {
		// calculate mean of data
		// std=sqrt((sum(x^2)-n*mean^2)/(n-1))
		double mean = 0, sum_square = 0, std;
		double bandwidth;
		double iqr;
		int i;
		double[] sorted_result = new double[no_obs];

		for (i = 0; i < no_obs; i++) {
			// Dividing each value by no_obs while summing builds the mean in the same pass as the
			// sum of squares.
			mean += data[i] / no_obs;
			sum_square += data[i] * data[i];
		}

		// Sample standard deviation, from sum(x^2) - n*mean^2 divided by n-1.
		std = Math.sqrt((sum_square - no_obs * mean * mean) / (no_obs - 1));

		mySorting mysort = new mySorting(data, false);
		// Quartiles are read by position from this sorted array: for no_obs=10 the indices are
		// floor(7.5)=7 and floor(2.5)=2.
		sorted_result = mysort.A;

		// iqr=Prctile(x,75)-Prctile(x,25)
		iqr = sorted_result[(int) Math.floor(0.75 * no_obs)] - sorted_result[(int) Math.floor(0.25 * no_obs)];

		// Example: n=100, std=2, iqr=1.5; since 1.5<2 the result is 1.06*(1.5/1.34)*100^-0.2 ≈
		// 1.06*1.119*0.398 ≈ 0.472.
		if (iqr < std)
			bandwidth = 1.06 * (iqr / 1.34) * Math.pow(no_obs, -0.2);
		else
			bandwidth = 1.06 * (std) * Math.pow(no_obs, -0.2);

		return bandwidth;
	}


	//Biweight: q
	//Epanechnikov: e
	//Gaussian: g
	//Triangular: t
	//Cosine: c
	//Triweight: w
	//Uniform: u
	public double kernel(double distance, char kernel_id) {
		// Every kernel except the Gaussian is zero for |distance|>1, which lets kde limit its
		// loops to nearby grid points.
		double x;
		x = distance;
		switch (kernel_id) {
		case 'c': // Cosine
			// 0.785398 and 1.57079 are pi/4 and pi/2, so the cosine kernel integrates to 1 over
			// [-1,1].
			if (Math.abs(x) <= 1)
				x = 0.785398 * Math.cos(1.57079 * x);
			else
				x = 0;
			break;

		case 'e': // Epanechnikov
			if (Math.abs(x) <= 1)
				x = 0.75 * (1 - x * x);
			else
				x = 0;
			break;

		case 'g': // Gaussian
			// 0.398942 is 1/sqrt(2*pi), the standard normal density constant.
			x = 0.398942 * Math.exp(-0.5 * x * x);
			break;

		case 'q': // Biweight kernel:K(x)=15/16*(1-x^2)^2
			if (Math.abs(x) <= 1)
				x = (0.9375 * (1 - x * x) * (1 - x * x));
			else
				x = 0;
			break;

		case 't': // Triangular
			if (Math.abs(x) <= 1)
				x = 1 - Math.abs(x);
			else
				x = 0;
			break;

		case 'u': // Uniform
			if (Math.abs(x) <= 1)
				x = 0.5;
			else
				x = 0;
			break;

		// 1.09375 is 35/32, which scales (1-x^2)^3 to unit area.
		case 'w': // Triweight
			if (Math.abs(x) <= 1)
				x = (1.09375 * (1 - x * x) * (1 - x * x) * (1 - x * x));
			else
				x = 0;
			break;
			
		
		}
		return x;
	}

	// data: data to be used in modeling
	// no_obs: number of data points
	// test_data: data to be predicted
	// test_obs: number of test data points
	// estimated_density: results (estimated density for test data)

	double[] density_hat(double[] data, int no_obs, char kernel_id, double bandwidth, double[] test_data, int test_obs) {
		// Each of the no_obs terms is divided by no_obs*bandwidth, so the estimate is the average
		// kernel scaled to unit area; this costs test_obs*no_obs kernel calls.
		double[] estimated_density = new double[test_obs];
		int i;
		int j;
		double output, distance;

		for (j = 0; j < test_obs; j++) {
			estimated_density[j] = 0.0;
			for (i = 0; i < no_obs; i++) {
				distance = (test_data[j] - data[i]) / bandwidth;
				output = kernel(distance, kernel_id);
				estimated_density[j] += output / (no_obs * bandwidth);
			}
		}
		return estimated_density;
	}

	// data: data to be used in modeling
	// no_obs: number of data points
	// no_grid: number of grid points
	// returns the estimated density at each grid point

	double[] kde(double[] data, int no_obs, char kernel_id, double bandwidth, int no_grid) {
		int i, j, from = 0, to = 0;
		double distance, output, gridmin, step;
		
		maximum = data[0];
		minimum = data[0];
		number_grid = no_grid;

		grid = new double[no_grid];
		function_h = new double[no_grid];

		for (i = 0; i < no_grid; i++)
			function_h[i] = 0.0;

		for (i = 1; i < no_obs; i++) {
			if (data[i] > maximum)
				maximum = data[i];
			if (data[i] < minimum)
				minimum = data[i];
		}
		// The grid is padded by one bandwidth on each side of the data range, which keeps from and
		// to inside the grid indices.
		gridmin = minimum - bandwidth;

		// Example: data in [0,10], bandwidth 1 and no_grid 13 give gridmin -1 and step 12/12=1, so
		// the grid runs -1, 0, ..., 11.
		step = (maximum - minimum + 2 * bandwidth) / (no_grid - 1);

		for (i = 0; i < no_grid; i++)
			grid[i] = gridmin + step * i;

		for (i = 0; i < no_obs; i++) {
			// The Gaussian kernel is nonzero everywhere, so every grid point receives a
			// contribution.
			if (kernel_id == 'g') {
				from  = 0;
				to = no_grid - 1;
			}
			else{
				// only grid points within one bandwidth of the observation
				from = (int) Math.ceil((data[i] - bandwidth - gridmin) / step);
				// Example with the grid above: an observation at 3 gives from=ceil(3/1)=3 and
				// to=floor(5/1)=5, that is grid points 2, 3 and 4.
				to = (int) Math.floor((data[i] + bandwidth - gridmin) / step);
			}
			for (j = from; j < to + 1; j++) {
				distance = (grid[j] - data[i]) / bandwidth;
				output = kernel(distance, kernel_id);
				function_h[j] += output / (no_obs * bandwidth);
			}
		}
		return function_h;
	}

	double[] predict(int test_obs, double[] test_data) {
		double[] results;
		int i, j;

		results = new double[test_obs];
		for (i = 0; i < test_obs; i++) {
			// Test points outside the observed data range get density 0, even though the grid
			// reaches one bandwidth further.
			if ((test_data[i] > maximum) || (test_data[i] < minimum)) {
				results[i] = 0;
			} else {
				// linear interpolation between neighbouring grid points
				for (j = 0; j < number_grid - 1; j++) {
					if ((grid[j] <= test_data[i]) && (test_data[i] < grid[j + 1])) {
						// Example: grid points 2.0 and 3.0 with values 0.1 and 0.3, test point
						// 2.25: 0.3 - 0.2*0.75/1.0 = 0.15.
						results[i] = function_h[j + 1]
								- ((function_h[j + 1] - function_h[j]) * (grid[j + 1] - test_data[i]) / (grid[j + 1] - grid[j]));
					}

				}
			}
		}
		return results;
	}

	int[] arg_max(double[][] estimated_density, int n_group, int no_obs, int total_obs, int[] number) {
		double max = 0;
		int start = 0;
		int i, j;
		int[] argmax = new int[no_obs];
		double[] prior = new double[n_group];

		// Priors are group shares of total_obs; a group with number 0 gets prior 0 and is also
		// skipped in the comparison.
		for (i = 0; i < n_group; i++) {
			if (number[i] != 0)
				prior[i] = (double) number[i] / total_obs;
			else
				prior[i] = 0;
		}

		for (j = 0; j < no_obs; j++) {
			i = 0;
			max = Double.NEGATIVE_INFINITY;
			// Group 0 sets the starting maximum when it has members; otherwise max stays at
			// negative infinity and the first nonempty later group wins its first comparison.
			if (i < n_group) {
				if (number[i] != 0) {
					max = prior[i] * estimated_density[i][j];
					argmax[j] = i;
					start = i;
				}
			}

			for (i = start + 1; i < n_group; i++) {
				// Strict > keeps the earlier group on ties. Example: priors 0.6 and 0.4 with
				// densities 0.2 and 0.35 give 0.12 and 0.14, so group 1 is chosen.
				if ((number[i] != 0) && (prior[i] * estimated_density[i][j] > max)) {
					max = prior[i] * estimated_density[i][j];
					argmax[j] = i;
				}
			}
		}
		return argmax;
	}
	
	int[] arg_max1(double[][] estimated_density, int n_group, int no_obs, int total_obs, int[] number) {
		double max = 0;
		int start = 0;
		int i, j;
		int[] argmax = new int[no_obs];
		double[] prior = new double[n_group];

		for (i = 0; i < n_group; i++) {
			if (number[i] != 0)
				prior[i] = (double) number[i] / total_obs;
			else
				prior[i] = 0;
		}

		for (j = 0; j < no_obs; j++) {
			i = 0;
			max = Double.NEGATIVE_INFINITY;
			if (i < n_group) {
				if (number[i] != 0) {
					max = estimated_density[i][j]; /*
					 * equal prior
					 * probabilities
					 */
					argmax[j] = i;
					start = i;
				}
			}

			for (i = start + 1; i < n_group; i++) {
				// Raw densities are compared, so group sizes only decide which groups are skipped;
				// the same densities 0.2 and 0.35 pick group 1 whatever the priors.
				if ((number[i] != 0) && (estimated_density[i][j] > max)) {
					max = estimated_density[i][j];
					argmax[j] = i;
				}
			}
		}
		return argmax;
	}

	//Bandwidth selected separately for each variable
	public double[] mbandwidth_select(double[][] data, int no_obs, int no_var) {

		// Rows of data are observations and columns are variables; each column is copied into
		// temp_data, which is reused for every column, and gets the same rule as bandwidth_select.
		double[] bandwidth = new double[no_var];
		double mean, sum_square, std;
		double iqr;
		int i,k;
		double[] sorted_result = new double[no_obs];
		double[] temp_data = new double[no_obs];

		for (k=0; k<no_var;k++)
		{
			mean = 0.0;
			sum_square = 0.0;
		
			for (i = 0; i < no_obs; i++) {
				temp_data[i] = data[i][k];
			}
			
			for (i = 0; i < no_obs; i++) {
				mean += temp_data[i] / no_obs;
				sum_square += temp_data[i] * temp_data[i];
			}

			std = Math.sqrt((sum_square - no_obs * mean * mean) / (no_obs - 1));

			mySorting mysort = new mySorting(temp_data, false);
			sorted_result = mysort.A;

			// iqr=Prctile(x,75)-Prctile(x,25)
			iqr = sorted_result[(int) Math.floor(0.75 * no_obs)] - sorted_result[(int) Math.floor(0.25 * no_obs)];

			if (iqr < std)
				bandwidth[k] = 1.06 * (iqr / 1.34) * Math.pow(no_obs, -0.2); 
			else
				bandwidth[k] = 1.06 * (std) * Math.pow(no_obs, -0.2); 
		}
		
		return bandwidth;
	}

	double[] mkde(double[] data, int no_obs, int no_var, char kernel_id, double[] bandwidth, int no_grid) {
		int i, j, k, from[], to[];
		double distance[], output[], gridmin[], step[];
		double prod_bandwidth;
		double[] ind_function_h;
		double[] mfunction_h;

		from = new int[no_var];
		to = new int[no_var];
		prod_bandwidth = 1.0;
		
		// data and grid are flat arrays in row-major order: the value of variable k for
		// observation i is at i*no_var+k, and grid point j of variable k is at j*no_var+k.
		max = new double[no_var];
		min = new double[no_var];

		number_grid = no_grid;

		gridmin = new double[no_var];
		step = new double[no_var];
		distance = new double[no_var];
		output = new double[no_var];

		grid = new double[no_grid * no_var];
		ind_function_h = new double[no_grid * no_var];

		mfunction_h = new double[no_grid * no_var];

		for (i = 0; i < (no_grid * no_var); i++) {
			ind_function_h[i] = 0.0;
			// mfunction_h starts at 1.0 because its entries are built by multiplication.
			mfunction_h[i] = 1.0;
		}

		for (k=0; k<no_var;k++)
		{
			// data[k] is observation 0's value for variable k, the starting point for its min and
			// max.
			max[k] = data[k];
			min[k] = data[k];
			for (i = 1; i < no_obs; i++) {
				if (data[i * no_var + k] > max[k])
					max[k] = data[i * no_var + k];
				if (data[i * no_var + k] < min[k])
					min[k] = data[i * no_var + k];
			}
			gridmin[k] = min[k] - bandwidth[k];
			step[k] = (max[k] - min[k] + 2 * bandwidth[k]) / (no_grid - 1);

			for (i = 0; i < no_grid; i++)
				grid[i * no_var + k] = gridmin[k] + step[k] * i;
		}


		// prod_bandwidth is the product of all per-variable bandwidths, the volume factor of a
		// product kernel.
		for (i = 0; i < no_var; i ++)
			prod_bandwidth=prod_bandwidth*bandwidth[i];

		// for each point, calculate the probability based on kernel
		for (i = 0; i < no_obs; i++) { //for each point
			for (k=0; k<no_var;k++){
				if (kernel_id == 'g') {
					from[k]  = 0;
					to[k] = no_grid - 1;
				}
				else{
					from[k] = (int) Math.ceil((data[i * no_var + k] - bandwidth[k] - gridmin[k]) / step[k]);
					to[k] = (int) Math.floor((data[i * no_var + k] + bandwidth[k] - gridmin[k]) / step[k]);
				}
				for (j = from[k]; j < to[k] + 1; j++) {
					distance[k] = (grid[j * no_var + k] - data[i * no_var + k]) / bandwidth[k];

					output[k] = kernel(distance[k], kernel_id);
					ind_function_h[j * no_var + k] += output[k] ;
				}
				mfunction_h[j * no_var + k]*=ind_function_h[j * no_var + k]/(no_obs * prod_bandwidth);

			}

		}
		return mfunction_h;
	}

	/**
	 * Product kernel: each data point contributes the product of per-variable kernels. The sum is
	 * divided by the product of the bandwidths times data_obs. Bandwidths are chosen from data by
	 * mbandwidth_select.
	 */
	double[] mdensity_hat(double[][] data, int data_obs, int data_var, char kernel_id, double[][] test_data, int test_obs, int test_var) {
		double output, product;
		double[] estimated_density = new double[test_obs];
		int i,j,k;

		product =1.0;

		double[] bandwidth = new double[data_var];
		// Bandwidths are recomputed from data on every call, one per variable.
		bandwidth = mbandwidth_select(data, data_obs, data_var);

		double nh=1.0;
		for (i=0; i<data_var; i++) 
			nh=nh*bandwidth[i];
		// Example: bandwidths 0.5 and 2 with 100 observations give nh = 0.5*2*100 = 100.
		nh=nh*data_obs;

		for (j = 0; j < test_obs; j++) {

			estimated_density[j] = 0.0;
			for (i = 0; i < data_obs; i++) {
				product = 1.0;
				for (k=0; k<data_var;k++){
					double distance = (test_data[j][k] - data[i][k]) / bandwidth[k];
					output = kernel(distance, kernel_id);
					
					// With a kernel that is zero beyond distance 1, one variable farther away than
					// its bandwidth makes the whole product 0, so that observation adds nothing.
					product=product*output;
				}

				estimated_density[j] += product / (nh);
			}
		}

		return estimated_density;
}
}
