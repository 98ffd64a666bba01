// 替身: AttributePlus 的属性数据, 每项属性为定值或一个区间
package org.serverct.ersha.jd.attribute;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class AttributeData {

    // 属性名 -> {最小值, 最大值}
    private final Map<String, double[]> values = new HashMap<>();

    public void setAttribute(String name, double min, double max) {
        values.put(name, new double[]{min, max});
    }

    // 定值, 或区间的下限; 未设时为 0
    public double getAttributeValue(String name) {
        double[] range = values.get(name);
        return range == null ? 0 : range[0];
    }

    // 定值, 或区间内的随机值; 未设时为 0
    public double getAttributeRandomValue(String name) {
        double[] range = values.get(name);
        if (range == null) return 0;
        return range[0] + ThreadLocalRandom.current().nextDouble() * (range[1] - range[0]);
    }
}
