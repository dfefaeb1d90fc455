package ${classPath};

import ${beanPkg};

import lombok.Data;

@Data
public class ${className} extends ${beanName} {

    private final String pkg = "${pkg}";
}
