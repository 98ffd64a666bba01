#!/bin/sh
# 构建插件与替身, 在 server/ 中启动替身服务器 (控制台从标准输入读行); 参数: 玩家名, 默认 Steve
set -e
cd "$(dirname "$0")"
mvn -q -B -f stubs/pom.xml install
mvn -q -B package -DskipTests dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=compile
mkdir -p server
cd server
exec java -cp "../target/DemonSkills.jar:$(cat ../target/classpath.txt)" standin.StandInServer "$@"
