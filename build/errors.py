#!/usr/bin/env python3
"""Compiles the whole tree, the exclusion lists ignored, and writes its errors per part.

  python3 build/errors.py [LOG]

Without LOG it runs the build itself (Kotlin, then javac over the Java files against the Kotlin
classes of the last green build); with LOG it only parses a Maven log. Writes
build/errors/<part>.txt, one line an error (path:line: message), and prints a count per part.
"""
import os, re, shutil, subprocess, sys, collections
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from parts import part, PARTS

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
out = os.path.join(root, 'build', 'errors')
KT = re.compile(r'^\[ERROR\] (\S+?\.kt): \((\d+), \d+\) (.*)$')
JAVA = re.compile(r'^(?:\[ERROR\] )?(\S+?\.java):\[(\d+),\d+\] (.*)$')


def repo_path(p):
    for mark in ('/gen-src/', '/gen-all/'):
        if mark in p:
            return p.split(mark, 1)[1]
    return os.path.relpath(p, root)


def parse(text):
    errors = collections.defaultdict(list)
    for line in text.splitlines():
        m = KT.match(line) or JAVA.match(line)
        if m:
            p = repo_path(m.group(1))
            errors[part(p)].append(f'{p}:{m.group(2)}: {m.group(3)}')
    return errors


def run():
    target = os.path.join(root, 'build', 'app', 'target')
    empty = os.path.join(target, 'no-exclusions')
    os.makedirs(empty, exist_ok=True)
    for p in PARTS:
        open(os.path.join(empty, p + '.txt'), 'w').close()
    # the classes of the last green build, for javac below (the build deletes target/classes)
    prev = os.path.join(target, 'last-classes')
    if os.path.isdir(os.path.join(target, 'classes')):
        shutil.rmtree(prev, ignore_errors=True)
        shutil.copytree(os.path.join(target, 'classes'), prev)
    # Kotlin first, whole tree: where it fails, Maven stops before javac
    log = subprocess.run(['mvn', '-B', '-o', f'-Dexcluded.dir={empty}', '-Dmdep.outputFile=classpath.txt',
                          'dependency:build-classpath', 'compile'],
                         cwd=root, capture_output=True, text=True).stdout
    if 'BUILD SUCCESS' in log:
        return log
    # then javac over every Java file, against the Kotlin classes of the last green build
    cp = open(os.path.join(root, 'build', 'app', 'classpath.txt')).read().strip()
    cp = ':'.join([os.path.join(root, 'build', 'libs', 'target', 'classes'), prev, cp])
    srcs = [os.path.join(dp, f) for d in ('gen-src', 'gen-r') for dp, _, fn in os.walk(os.path.join(target, d))
            for f in fn if f.endswith('.java')]
    with open(os.path.join(target, 'javac-args.txt'), 'w') as f:
        f.write('\n'.join(srcs))
    javac = subprocess.run(['javac', '-J-Xmx6g', '-proc:none', '-nowarn', '-Xmaxerrs', '1000000', '-implicit:none',
                            '-d', os.path.join(target, 'javac-check'), '-cp', cp, '@' + os.path.join(target, 'javac-args.txt')],
                           capture_output=True, text=True).stderr
    # javac writes path:line: error: message
    return log + '\n'.join(re.sub(r'^(\S+\.java):(\d+): error: ', r'[ERROR] \1:[\2,0] ', l)
                            for l in javac.splitlines())


def main():
    text = open(sys.argv[1], errors='replace').read() if len(sys.argv) > 1 else run()
    errors = parse(text)
    if 'BUILD SUCCESS' not in text and not any(l.endswith('.kt') or '.kt:' in l for ls in errors.values() for l in ls):
        print('Maven stopped before Kotlin reported (only javac errors below):', file=sys.stderr)
        print('\n'.join(l for l in text.splitlines() if 'error' in l.lower())[:3000], file=sys.stderr)
    os.makedirs(out, exist_ok=True)
    for p in PARTS:
        lines = sorted(set(errors.get(p, [])))
        with open(os.path.join(out, p + '.txt'), 'w') as f:
            f.write(''.join(l + '\n' for l in lines))
        files = len({l.split(':', 1)[0] for l in lines})
        print(f'{p:10} {len(lines):6} errors in {files:5} files')


if __name__ == '__main__':
    main()
