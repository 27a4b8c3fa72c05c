// Stand-in for the ad SDK's internal request builder.
package e.e.b.b.g.a;

import java.util.ArrayList;
import java.util.List;

public class i1 {
    public final List<String> d = new ArrayList<>();
}
